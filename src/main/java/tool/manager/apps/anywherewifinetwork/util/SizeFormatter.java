package tool.manager.apps.anywherewifinetwork.util;

import java.util.Locale;

/**
 * Byte counts as readable text.
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * The count in B, KB, MB or GB; "N/A" for a negative count, which TrafficStats gives where a
     * counter is unsupported.
     */
    public static String formatSize(long size) {
        if (size < 0)
            return "N/A";
        double value = size;
        int unit = 0;
        // Stops at GB: 5 TB gives "5120.00 GB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // 1536 gives "1.50 KB"; Locale.US keeps the decimal point a dot.
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.2f %s", value, UNITS[unit]);
    }
}
