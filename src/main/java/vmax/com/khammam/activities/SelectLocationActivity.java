package vmax.com.khammam.activities;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import vmax.com.khammam.R;

/**
 * Shows the address of the coordinates it is given (String extras "lats", "lngs"), lets the user
 * correct it, and answers MunicipalForm with it.
 */
public class SelectLocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        String lat = getIntent().getStringExtra("lats");
        String lng = getIntent().getStringExtra("lngs");
        EditText et_address = findViewById(R.id.et_address);
        // The raw coordinates go in first, so the field still holds them if geocoding fails or
        // finds nothing.
        et_address.setText(lat + ", " + lng);
        try {
            // At most one match is asked for. A missing extra makes parseDouble throw
            // NullPointerException, and bad text throws NumberFormatException; the catch below
            // takes both.
            List<Address> found = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(Double.parseDouble(lat), Double.parseDouble(lng), 1);
            if (found != null && !found.isEmpty()) {
                et_address.setText(found.get(0).getAddressLine(0));
            }
        } catch (IOException | IllegalArgumentException | NullPointerException e) {
            // no geocoder here: the coordinates stand for the address
        }
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The field's current text goes back, including any edits the user made, not the
            // geocoded line.
            setResult(MunicipalForm.RESULT_CODE, new Intent().putExtra(MunicipalForm.EXTRA_KEY_TEST, et_address.getText().toString()));
            finish();
        });
    }
}
