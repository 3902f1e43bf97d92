// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
// Which NMS class is which animal: its Bukkit type and its minecraft id; makes vanilla animals by reflection.
package net.minecraft.server.standin;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.EntityType;

public final class EntityKinds {
    private static final String[][] KINDS = {
        {"EntityBee", "BEE", "bee"}, {"EntityCat", "CAT", "cat"}, {"EntityChicken", "CHICKEN", "chicken"},
        {"EntityCow", "COW", "cow"}, {"EntityHorseDonkey", "DONKEY", "donkey"}, {"EntityFox", "FOX", "fox"},
        {"EntityHorse", "HORSE", "horse"}, {"EntityLlama", "LLAMA", "llama"}, {"EntityHorseMule", "MULE", "mule"},
        {"EntityMushroomCow", "MUSHROOM_COW", "mooshroom"}, {"EntityOcelot", "OCELOT", "ocelot"},
        {"EntityPanda", "PANDA", "panda"}, {"EntityParrot", "PARROT", "parrot"}, {"EntityPig", "PIG", "pig"},
        {"EntityPlayer", "PLAYER", "player"}, {"EntityPolarBear", "POLAR_BEAR", "polar_bear"},
        {"EntityRabbit", "RABBIT", "rabbit"}, {"EntitySheep", "SHEEP", "sheep"}, {"EntityTurtle", "TURTLE", "turtle"},
        {"EntityWolf", "WOLF", "wolf"}};
    private static final Map<String, Object> TYPES = new ConcurrentHashMap<>();

    private EntityKinds() {
    }

    private static String[] kindOf(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (c.getName().startsWith("net.minecraft.server.")) {
                for (String[] kind : KINDS) {
                    if (kind[0].equals(c.getSimpleName())) {
                        return kind;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no kind for " + type);
    }

    public static EntityType bukkitType(Class<?> nmsClass) {
        return EntityType.valueOf(kindOf(nmsClass)[1]);
    }

    /** The one EntityTypes object of a version (the class given) for a minecraft id. */
    @SuppressWarnings("unchecked")
    public static <T> T types(Class<T> entityTypesClass, String id) {
        return (T) TYPES.computeIfAbsent(entityTypesClass.getName() + ":" + id, key -> {
            try {
                return entityTypesClass.getConstructor(String.class).newInstance(id);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A new vanilla animal of the Bukkit type, in the version whose NMS package is given; null if it has none. */
    public static NmsEntity create(String nmsPackage, String bukkitType, NmsWorld world) {
        for (String[] kind : KINDS) {
            if (kind[1].equals(bukkitType)) {
                try {
                    return create(Class.forName(nmsPackage + "." + kind[0]), kind[2], world);
                } catch (ClassNotFoundException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** A new vanilla entity of the same kind as the one given, in its world. */
    public static NmsEntity createLike(NmsEntity entity) {
        String[] kind = kindOf(entity.getClass());
        try {
            return create(Class.forName(vanillaPackage(entity.getClass()) + "." + kind[0]), kind[2], entity.standinWorld());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String vanillaPackage(Class<?> type) {
        Class<?> c = type;
        while (!c.getName().startsWith("net.minecraft.server.")) {
            c = c.getSuperclass();
        }
        return c.getPackage().getName();
    }

    private static NmsEntity create(Class<?> nmsClass, String id, NmsWorld world) {
        try {
            for (Constructor<?> constructor : nmsClass.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1) {
                    return (NmsEntity) constructor.newInstance(world);
                }
                if (parameters.length == 2) {
                    return (NmsEntity) constructor.newInstance(types(parameters[0], id), world);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no constructor for " + nmsClass);
    }
}
