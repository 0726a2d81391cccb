/*
 * Holds one attribute-id array, attrIds, with a single entry and no other members.
 */
package com.branelia.phonetracker.flag;

public final class R$styleable {
  public static final int[] attrIds = {
    2130969003,
  };
}
