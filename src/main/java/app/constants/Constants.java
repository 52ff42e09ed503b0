/*
 * Two public tables of integer codes: four primary and five secondary.
 */
package app.constants;

public final class Constants {
    public static final int[] codesPrimary = {1996619784, 1996619785, 1996619786, 1996619787};
    public static final int[] codesSecondary = {1996619779, 1996619780, 1996619781, 1996619782, 1996619783};
}
