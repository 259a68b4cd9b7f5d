/*
 * Game modes, stored as ordinal plus one, so their order matters.
 */
package com.zalvarex.mansur.FindTheNumber;

public enum Mode {
    Beginner, Classic, FreeStyle
}
