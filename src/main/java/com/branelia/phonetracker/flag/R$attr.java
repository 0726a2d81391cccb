/*
 * Empty final class that declares only the type and has no members.
 */
package com.branelia.phonetracker.flag;

public final class R$attr {
}
