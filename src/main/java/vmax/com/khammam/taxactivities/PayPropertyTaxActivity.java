package vmax.com.khammam.taxactivities;

import vmax.com.khammam.onlineactivities.TradeApplicationActivity;

/**
 * The payment page in the same WebView screen as the online services.
 */
public class PayPropertyTaxActivity extends TradeApplicationActivity {
    {
        // Assigned when the activity object is constructed, so URL already holds this page before
        // any lifecycle callback runs; only the page differs from the parent screen.
        URL = "https://online-services.example/pay-property-tax";
    }
}
