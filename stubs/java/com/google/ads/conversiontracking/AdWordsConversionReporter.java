// Stand-in for AdWords conversion tracking (AdWordsConversionReporter), which no registry serves:
// the report is accepted and dropped.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, boolean repeatable) {
    }
}
