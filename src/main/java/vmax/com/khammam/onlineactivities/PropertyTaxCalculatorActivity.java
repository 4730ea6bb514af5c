package vmax.com.khammam.onlineactivities;

/**
 * The online service's page in the same WebView screen as TradeApplicationActivity.
 */
public class PropertyTaxCalculatorActivity extends TradeApplicationActivity {
    {
        // An instance initializer sets URL before any lifecycle method of the screen runs.
        URL = "https://online-services.example/property-tax-calculator";
    }
}
