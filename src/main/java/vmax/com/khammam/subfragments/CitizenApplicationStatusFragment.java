/*
 * Lets a citizen look up an application by mobile and reference number and opens the result.
 * Clicking the submit image reads both fields and validates them, and only then enqueues
 * getApplicationStatus with the ulb id taken from the arguments. The first record of the reply
 * decides the outcome. Status codes 202, 201 and 1 show its error text, and any other code passes
 * its fields to CitizenApplicationStatusDetailsFg. A non-cancelable progress dialog covers the
 * form from the enqueue until the callback hides it.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ApplicationStatusPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class CitizenApplicationStatusFragment extends Fragment implements View.OnClickListener {
    private EditText et_mNo,et_sno;
    private ImageView img_btn_submit;
    private String mobilenumber,refncenum;
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;
    private String ulbid,mname;
    private List<ApplicationStatusPojo> statusPojoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citizen_application_status_layout, container, false);

        // The arguments Bundle must carry mulbid, whose value becomes the first parameter of the
        // status request.
        ulbid = getArguments().getString("mulbid");
        mname = getArguments().getString("mname");
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // Neither the back button nor an outside touch dismisses the dialog, so only hidepDialog
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        et_mNo = view.findViewById(R.id.et_mNo);
        et_sno = view.findViewById(R.id.et_sno);
        img_btn_submit = view.findViewById(R.id.img_btn_submit);
        img_btn_submit.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_btn_submit:
                submit_status_values();
                break;
        }
    }

    private void submit_status_values(){
        // The trimmed values are stored in fields because validation() and status_respons() read
        // them from there instead of taking parameters.
        mobilenumber = et_mNo.getText().toString().trim();
        refncenum = et_sno.getText().toString().trim();

        if (validation()) {
            status_respons();
        }
    }

    /**
     * The checks run in order: empty mobile, malformed mobile, then empty reference. The first
     * failure marks that field and focuses it, and only a full pass clears both errors and returns
     * true.
     */
    private boolean validation() {
        boolean valid = false;
        if (TextUtils.isEmpty(mobilenumber)) {
            et_mNo.setError("Please Enter mobile ");
            et_mNo.requestFocus();
        } else if (!isValidPhone(mobilenumber)) {
            et_mNo.setError("Please enter valid mobile number ");
            et_mNo.requestFocus();
        }else if (TextUtils.isEmpty(refncenum)) {
            et_sno.setError("Please Enter Reference number");
            et_sno.requestFocus();
        }  else {
            et_sno.setError(null);
            et_mNo.setError(null);
            valid = true;
        }
        return valid;
    }


    /**
     * Passes a ten-character string that starts with 6, 7, 8 or 9 and is not made only of letters.
     * For example, "9876543210" passes, "5876543210" fails on its first digit, and "98765" returns
     * false at the length check.
     */
    private boolean isValidPhone(String phone) {
        String expression = "[a-zA-Z]+";
        boolean check = !Pattern.matches(expression, phone)
                && (phone.startsWith("9") || phone.startsWith("8") || phone.startsWith("7") || phone.startsWith("6"))
                && phone.length() == 10;
        if (!(phone.length() >=10)) {

            return false;
        }

        return check;
    }
    private void status_respons() {
        // The dialog is shown before the enqueue so the form stays blocked until onResponse or
        // onFailure hides it.
        showpDialog();
        apiInterface.getApplicationStatus(ulbid, refncenum, mobilenumber).enqueue(new Callback<List<ApplicationStatusPojo>>() {
            @Override
            public void onResponse(Call<List<ApplicationStatusPojo>> call, Response<List<ApplicationStatusPojo>> response)
            {

                // body() is null on a non-2xx response, and an empty list has no first entry;
                // either is reported as a failure.
                statusPojoList = response.body();
                if (statusPojoList == null || statusPojoList.isEmpty()) {
                    // Calling onFailure on this same callback reuses its dialog hiding and error
                    // toast.
                    onFailure(call, new Throwable(response.message()));
                    return;
                }

                // Only the first record is read, and any further records are ignored.
                if (statusPojoList.get(0).getStatusCode().equals("202")) {
                    Toast.makeText(getActivity(), ""+statusPojoList.get(0).getErrorDesc(), Toast.LENGTH_SHORT).show();
                }
                else  if (statusPojoList.get(0).getStatusCode().equals("201")) {
                    Toast.makeText(getActivity(), ""+statusPojoList.get(0).getErrorDesc(), Toast.LENGTH_SHORT).show();
                }
                else  if (statusPojoList.get(0).getStatusCode().equals("1")) {
                    Toast.makeText(getActivity(), ""+statusPojoList.get(0).getErrorDesc(), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Any other status code counts as success and forwards the first record's
                    // fields under the keys the details fragment reads.
                    Fragment fragment = new CitizenApplicationStatusDetailsFg();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", statusPojoList.get(0).getPersonName());
                    bundle.putString("mNo",statusPojoList.get(0).getMobile());
                    bundle.putString("ward_id", statusPojoList.get(0).getWardId());
                    bundle.putString("subject", statusPojoList.get(0).getSubject());
                    bundle.putString("date", statusPojoList.get(0).getDateRegd());
                    bundle.putString("ctime", statusPojoList.get(0).getCuttOfTime());
                    bundle.putString("status_desc", statusPojoList.get(0).getGrievanceStatusDesc());

                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.framelayout, fragment);
                    // Adding the transaction to the back stack lets the back button return to this
                    // form.
                    transaction.addToBackStack(null);
                    // The reply can arrive after the activity has saved its state, when commit()
                    // would throw. This variant commits anyway, and the change may be lost on
                    // restore.
                    transaction.commitAllowingStateLoss();
                }

                // Every status code reaches this line, so the dialog closes whether a toast or the
                // details screen follows.
                hidepDialog();

            }

            @Override
            public void onFailure(Call<List<ApplicationStatusPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Both helpers check isShowing first, so repeated calls never show or dismiss the dialog
     * twice.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
