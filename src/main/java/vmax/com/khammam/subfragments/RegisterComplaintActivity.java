/*
 * onCreate reads the extras and loads the ULB's wards; choosing any ward past index 0 loads its
 * streets. Each reply replaces the kept list and the spinner's entries together through show, so
 * spinner positions index those lists. A chosen photo is read fully into memory. submit checks the
 * fields and sends one multipart request of text parts plus the image part, then opens
 * ComplaintStatusShowActivity when the status is "200".
 */
package vmax.com.khammam.subfragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vmax.com.khammam.R;
import vmax.com.khammam.activities.ComplaintStatusShowActivity;
import vmax.com.khammam.baseClasses.BaseActivity;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.RegisterComplaintResponsePojo;
import vmax.com.khammam.pojo_classes.StreetPojo;
import vmax.com.khammam.pojo_classes.WardPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

/**
 * The grievance form for one sub-category (extras mulbid, mname, sub_cat_id, sub_cat_desc): it
 * sends insert_grv.php under the user id that the grievance list is read by, photo included when
 * one is chosen, then shows the reply.
 */
public class RegisterComplaintActivity extends BaseActivity {
    /**
     * Request code that ties onActivityResult to the photo picker; results for any other code are
     * ignored here.
     */
    private static final int PICK_PHOTO = 31;

    private ApiInterface apiInterface;
    private String ulbid, subCatId;
    private EditText et_person_name, et_hno, et_address, et_mobile, et_comp_desc;
    private Spinner sp_ward, sp_street;
    private TextView tv_photo;
    /**
     * These lists mirror the spinners' adapters: position n in a spinner is element n here, which
     * both submit and the ward listener rely on.
     */
    private final List<WardPojo> wards = new ArrayList<>();
    private final List<StreetPojo> streets = new ArrayList<>();
    /**
     * Holds all bytes of the last photo read. It stays null until one is picked, and in that case
     * submit sends a null file part.
     */
    private byte[] photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_complaint);
        ulbid = getIntent().getStringExtra("mulbid");
        subCatId = getIntent().getStringExtra("sub_cat_id");
        ((TextView) findViewById(R.id.tv_sub_cat_desc)).setText(getIntent().getStringExtra("sub_cat_desc"));
        et_person_name = findViewById(R.id.et_person_name);
        et_hno = findViewById(R.id.et_hno);
        et_address = findViewById(R.id.et_address);
        et_mobile = findViewById(R.id.et_mobile);
        et_comp_desc = findViewById(R.id.et_comp_desc);
        sp_ward = findViewById(R.id.sp_ward);
        sp_street = findViewById(R.id.sp_street);
        tv_photo = findViewById(R.id.tv_photo);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The ward list is fetched once per creation. A null body, as on an HTTP error status,
        // leaves the spinner empty.
        apiInterface.getComplaintCategoryWardList(ulbid).enqueue(new Callback<List<WardPojo>>() {
            @Override
            public void onResponse(Call<List<WardPojo>> call, Response<List<WardPojo>> response) {
                show(sp_ward, wards, response.body(), WardPojo::getWardDesc);
            }

            @Override
            public void onFailure(Call<List<WardPojo>> call, Throwable t) {
                showToastMessage(t.getMessage());
            }
        });
        sp_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Position 0 is the placeholder entry, so it loads no streets. Spinner also fires
                // this callback for its initial selection, and this check skips that call as well.
                if (position > 0) {
                    // wards.get(position) lines up with the spinner because show fills wards and
                    // the adapter from the same reply in one step.
                    loadStreets(wards.get(position).getWardId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btn_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void loadStreets(String wardId) {
        // Each ward choice sends a new request, and its reply replaces the whole street list;
        // setting the new adapter puts the street spinner back on its first entry.
        apiInterface.getComplaintCategoryStreetList(ulbid, wardId).enqueue(new Callback<List<StreetPojo>>() {
            @Override
            public void onResponse(Call<List<StreetPojo>> call, Response<List<StreetPojo>> response) {
                show(sp_street, streets, response.body(), StreetPojo::getStreetDesc);
            }

            @Override
            public void onFailure(Call<List<StreetPojo>> call, Throwable t) {
                showToastMessage(t.getMessage());
            }
        });
    }

    /** Keeps the list the server answered and shows its names in the spinner. */
    private <T> void show(Spinner spinner, List<T> kept, List<T> answered, Function<T, String> name) {
        // A null body, as on an HTTP error status, leaves the previous list and spinner as they
        // were.
        if (answered == null) {
            return;
        }
        // The same list object is cleared and refilled so the final field stays in step with the
        // new adapter.
        kept.clear();
        kept.addAll(answered);
        List<String> names = new ArrayList<>();
        for (T item : answered) {
            // For example, wards [Select, W1, W2] become spinner names in that same order, so
            // position 2 maps back to W2's id.
            names.add(name.apply(item));
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing URI leaves any earlier photo in place.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // try-with-resources closes the stream. openInputStream can return null, and
            // readAllBytes then throws NullPointerException, which the catch turns into a toast.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // The whole image is read into memory here, before any upload starts.
                photo = in.readAllBytes();
                tv_photo.setText(uri.getLastPathSegment());
            } catch (IOException | NullPointerException e) {
                showToastMessage("The photo can't be read");
            }
        }
    }

    private void submit() {
        String name = et_person_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String description = et_comp_desc.getText().toString().trim();
        // The checks run top to bottom, and only the first failure is shown. The mobile check
        // looks at length only, exactly 10 characters after trimming, and position 0 of either
        // spinner counts as nothing selected.
        if (name.isEmpty()) {
            showToastMessage("Please enter your name");
        } else if (mobile.length() != 10) {
            showToastMessage("Please enter a valid mobile number");
        } else if (sp_ward.getSelectedItemPosition() <= 0 || sp_street.getSelectedItemPosition() <= 0) {
            // the first entry of each list is the server's "Select ..." placeholder
            showToastMessage("Please select ward and street");
        } else if (description.isEmpty()) {
            // Only an empty description is rejected; any non-blank text passes.
            showToastMessage("Please describe the grievance");
        } else {
            SharePreferenceUtils preferences = SharePreferenceUtils.getInstance(this);
            // The photo goes out as form field image under the fixed file name grievance.jpg. With
            // no photo, the file argument is null.
            MultipartBody.Part file = photo == null ? null : MultipartBody.Part.createFormData("image", "grievance.jpg",
                    RequestBody.create(MediaType.parse("image/*"), photo));
            // The dialog opened here is closed in both callbacks, so neither outcome leaves it
            // showing.
            showDialog();
            // The arguments must follow uploadComplaintData's parameter order. House number and
            // address go untrimmed, while name, mobile and description go trimmed. USER_ID comes
            // from the login preference; latitude and longitude are read from SharePreferenceUtils
            // as stored, and the literal "mobile" is the last text field.
            apiInterface.uploadComplaintData(text(ulbid), text(subCatId), text(name), text(et_hno.getText().toString()),
                    text(et_address.getText().toString()), text(wards.get(sp_ward.getSelectedItemPosition()).getWardId()),
                    text(streets.get(sp_street.getSelectedItemPosition()).getStreetId()), text(mobile), text(description),
                    text(getPreferLogin("USER_ID")), text(preferences.getPref("latitude")), text(preferences.getPref("longitude")),
                    text("mobile"), file).enqueue(new Callback<RegisterComplaintResponsePojo>() {
                @Override
                public void onResponse(Call<RegisterComplaintResponsePojo> call, Response<RegisterComplaintResponsePojo> response) {
                    dismissDialog();
                    RegisterComplaintResponsePojo reply = response.body();
                    // Success means status_code is exactly the text "200". Putting the constant
                    // first means a null status_code does not throw.
                    if (reply != null && "200".equals(reply.getStatusCode())) {
                        startActivity(new Intent(RegisterComplaintActivity.this, ComplaintStatusShowActivity.class)
                                .putExtra("statusdesc", reply.getStatusDesc()));
                        // finish closes the form, so Back from the status screen does not return
                        // to the grievance that was already sent.
                        finish();
                    } else {
                        // With no parsed body, as on an HTTP error status, the HTTP reason phrase
                        // is shown instead.
                        showToastMessage(reply != null ? reply.getStatusDesc() : response.message());
                    }
                }

                @Override
                public void onFailure(Call<RegisterComplaintResponsePojo> call, Throwable t) {
                    dismissDialog();
                    showToastMessage(t.getMessage());
                }
            });
        }
    }

    /**
     * Wraps each form value as a text/plain request body, so the server receives it as a plain
     * multipart text field.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
