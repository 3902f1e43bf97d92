/*
 * Declares an empty class in the mechanics package, with no members.
 */
package me.soldefen.rean.mechanics;

public class Running {
}
