/*
 * Lets a user book a water tanker through a form backed by a remote API. On creation the fragment
 * reads the "mulbid" and "imeinumber" arguments and requests the ward list for the division
 * spinner; choosing a ward requests that ward's streets. The date and time fields open picker
 * dialogs instead of taking typed input. The booking button gathers the fields, validates them in
 * a fixed order and, if they pass, posts them with the selected ward and street ids, then shows
 * the server's status text in a dialog whose OK button clears the back stack. All three requests
 * share one progress dialog and one failure toast.
 */
package vmax.com.khammam.subfragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.Validations;
import vmax.com.khammam.pojo_classes.StreetPojo;
import vmax.com.khammam.pojo_classes.TankerResponsePojo;
import vmax.com.khammam.pojo_classes.WardPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class WaterTankerBookingFragment extends Fragment implements View.OnClickListener
{
    private Spinner sp_division,sp_street;
    private Button btn_booktanker;
    private EditText et_name,et_mobileNumber,et_address,et_date,et_time;
    /**
     * The form values are copied from the fields by submit_validation just before validation and
     * upload; uldid and imeiNumber come from the fragment arguments and go out with requests.
     */
    private String name,mobile,address,time,date,imeiNumber,uldid;
    private List<WardPojo> wardPojoList;
    private List<StreetPojo> streetPojoList;
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;
    /**
     * Year, month and day are set only in onCreateView, so the date dialog always opens on the day
     * the view was created; hour and minute are overwritten by each time pick.
     */
    private int mYear, mMonth, mDay,mHour,mMinute;
    /**
     * Description and id lists are filled in parallel, so index i of wardDescList and wardIdList
     * describe the same ward, and a spinner position can be used directly as an index into the id
     * list; the street lists follow the same rule.
     */
    private  List<String> wardDescList=new ArrayList<>();
    private List<String> wardIdList=new ArrayList<>();
    private List<String> streetDescList=new ArrayList<>();
    private List<String> streetIdList=new ArrayList<>();
    /**
     * Ids of the current spinner selections, written by the spinner listeners and read by the
     * booking request; they stay null until a selection has been reported.
     */
    private String ward_id,street_ids;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_tanker_booking_layout,container,false);
        // With ADJUST_PAN the window pans instead of resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        apiInterface= ApiClient.getClient().create(ApiInterface.class);
        // The fragment must be created with an arguments bundle; the value under "mulbid" is sent
        // with the ward, street and booking requests.
        uldid=getArguments().getString("mulbid");
        imeiNumber=getArguments().getString("imeinumber");
        Log.e("msg",""+imeiNumber);
        et_name=view.findViewById(R.id.et_name);
        et_mobileNumber=view.findViewById(R.id.et_mobileNumber);
        et_address=view.findViewById(R.id.et_address);
        et_date=view.findViewById(R.id.et_date);
        et_time=view.findViewById(R.id.et_time);
        sp_street=view.findViewById(R.id.sp_street);
        sp_division=view.findViewById(R.id.sp_division);
        btn_booktanker=view.findViewById(R.id.btn_booktanker);
        btn_booktanker.setOnClickListener(this);


        // The ward request starts at once, so the division spinner is empty until its response
        // arrives.
        GetWardIdList();

        sp_division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The position maps to an id because the adapter is built from wardDescList in the
                // same order as wardIdList; each selection starts a new street request that
                // replaces the street spinner's contents.
                ward_id=wardIdList.get(position);
                GetStreetList(ward_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_street.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // This street id is what the booking request sends.
                street_ids=streetIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        et_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard is hidden on every touch event, before the ACTION_UP check.
                hideKeyboardFrom(getActivity(), v);
                // Acting only on ACTION_UP opens one dialog per tap rather than one for the press
                // and one for the release.
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    showDateDialog();
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual.
                return false;
            }
        });

        et_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    showTImeDialog();
                }
                return false;
            }
        });

        return view;
    }
    /**
     * Fetches wards for the current uldid and rebuilds the division spinner from the result.
     */
    private void GetWardIdList()
    {
        showpDialog();
        apiInterface.getComplaintCategoryWardList(uldid).enqueue(new Callback<List<WardPojo>>()
        {
            @Override
            public void onResponse(Call<List<WardPojo>> call, Response<List<WardPojo>> response) {
                // a non-successful HTTP response has no body, which is reported as a failure
                wardPojoList=response.body();
                if (wardPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Clearing both lists before refilling keeps descriptions and ids the same length
                // and aligned if the list is loaded again.
                wardDescList.clear();
                wardIdList.clear();
                for (int i=0;i<wardPojoList.size();i++)
                {
                    Log.e("msg",""+wardPojoList.get(i).getWardDesc());
                    wardIdList.add(wardPojoList.get(i).getWardId());
                    wardDescList.add(wardPojoList.get(i).getWardDesc());
                }

                sp_division.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, wardDescList));
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<WardPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                // The same toast is shown for network errors and for the bodiless-response path
                // routed here from onResponse.
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Fetches the streets of the given ward and rebuilds the street spinner; the previous street
     * list is discarded only once a body arrives.
     */
    private void GetStreetList(String ward_id)
    {
        showpDialog();
        apiInterface.getComplaintCategoryStreetList(uldid,ward_id).enqueue(new Callback<List<StreetPojo>>()
        {
            @Override
            public void onResponse(Call<List<StreetPojo>> call, Response<List<StreetPojo>> response) {
                // As with wards, a response without a body is reported as a failure.
                streetPojoList=response.body();
                if (streetPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                streetIdList.clear();
                streetDescList.clear();
                for (int i=0;i<streetPojoList.size();i++)
                {
                 streetIdList.add(streetPojoList.get(i).getStreetId());
                 streetDescList.add(streetPojoList.get(i).getStreetDesc());
                }
                sp_street.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, streetDescList));
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<StreetPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void showDateDialog()
    {
        // The dialog opens on the stored creation date, not on the date last chosen.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Calendar months are zero-based, so one is added: day 5 with month index
                        // 0 is shown as "5-1-" followed by the year.
                        et_date.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    private void showTImeDialog()
    {
        // The false argument makes the picker use a 12-hour clock; it opens at the last chosen
        // time, or at the creation time before any pick.
        TimePickerDialog timePickerDialog=new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute)
            {
                // Storing the pick makes the next opening of the dialog start from it.
                mHour=hourOfDay;
                mMinute=minute;
                updateTimeDisplay(mHour,mMinute);

            }
        },mHour,mMinute,false);
        timePickerDialog.show();
    }
    /**
     * Converts a 24-hour value to a 12-hour display. Hour 0 shows as 12 AM, hour 12 as 12 PM, and
     * hour 13 as 1 PM. Minutes take two digits, so 14 and 5 give "2:05 PM".
     */
    private void updateTimeDisplay(final int hours,final int minuts)
    {
        int displayHour;
        String amPm;
        if(hours>12)
        {
            displayHour=hours-12;
            amPm="PM";
        }
        else if(hours==0)
        {
            displayHour=hours+12;
            amPm="AM";
        }
        else if(hours==12)
        {
            displayHour=hours;
            amPm="PM";
        }
        else
        {
            // Hours 1 to 11 reach this branch and show unchanged with AM, so hour 11 displays as
            // "11:..." AM.
            displayHour=hours;
            amPm="AM";
        }

        et_time.setText(new StringBuilder()
                .append(displayHour).append(":")
                .append(String.format("%02d", minuts))
                .append(" ")
                .append(amPm));
    }
    @Override
    public void onClick(View v)
    {
        // Only the booking button registers this fragment as its click listener.
        switch (v.getId())
        {
            case R.id.btn_booktanker:
                submit_validation();
                break;
        }
    }
    private void submit_validation()
    {
        // Values are read at click time, so the validated values are exactly the ones the request
        // sends.
        name = et_name.getText().toString().trim();
        mobile = et_mobileNumber.getText().toString().trim();
        address = et_address.getText().toString().trim();
        time = et_time.getText().toString().trim();
        date = et_date.getText().toString().trim();

        if (validateForm())
        {

            upload_data_tanker_api();
        }
    }
    private boolean validateForm()
    {
        // Checks run in order and stop at the first failure, so only that one field is flagged;
        // valid becomes true only when every check passes.
        boolean valid = false;
        if (TextUtils.isEmpty(name))
        {
            et_name.setError("Please Enter name");
            et_name.requestFocus();
        }
        else if (TextUtils.isEmpty(mobile))
        {
            et_mobileNumber.setError("Please Enter mobile ");
            et_mobileNumber.requestFocus();
        }

        else if (!isValidPhone(et_mobileNumber.getText().toString().trim()))
        {
            et_mobileNumber.setError("Please enter valid mobile number ");
            et_mobileNumber.requestFocus();
        }
        else if (sp_division.getSelectedItemPosition() == 0)
        {
            Validations.showSnackBar(sp_division, "Please Select Division");
        }
        else if (sp_street.getSelectedItemPosition() == 0)
        {
            Validations.showSnackBar(sp_street, "Please Select Street");
        }
        else if (TextUtils.isEmpty(address))
        {
            et_address.setError("Please Enter Address ");
            et_address.requestFocus();
        }
        else if (TextUtils.isEmpty(date))
        {
            Validations.showSnackBar(et_date, "Please Select Date");
        }

        else if (TextUtils.isEmpty(time))
        {
            Validations.showSnackBar(et_time, "Please Select Time");
        }
        else
        {
            // Errors left from an earlier failed attempt are cleared once the form passes.
            et_name.setError(null);
            et_address.setError(null);
            et_mobileNumber.setError(null);
            valid = true;
        }
        return valid;
    }
    private boolean isValidPhone(String phone)
    {
        // The pattern rejects only a string made wholly of letters; beyond that the value must
        // start with 6, 7, 8 or 9 and be exactly ten characters long, so a ten-character string
        // starting with 9 passes while one starting with 5 fails.
        return !Pattern.matches("[a-zA-Z]+", phone)
                && (phone.startsWith("9") || phone.startsWith("8") || phone.startsWith("7") || phone.startsWith("6"))
                && phone.length()==10 && phone.length()>=10;
    }
    /**
     * Posts the booking with the form values, the selected ward and street ids, uldid and
     * imeiNumber, and shows the returned status description.
     */
    private void upload_data_tanker_api()
    {
        showpDialog();
        apiInterface.getTankerResponseData(name,mobile,address,ward_id,street_ids,date,time,uldid,imeiNumber).enqueue(new Callback<TankerResponsePojo>()
        {
            @Override
            public void onResponse(Call<TankerResponsePojo> call, Response<TankerResponsePojo> response)
            {
                TankerResponsePojo tankerResponsePojo=response.body();
                if (tankerResponsePojo == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // The status dialog is created before the progress dialog is dismissed.
                dialogbox(tankerResponsePojo.getStatusDesc());
                Log.d("data1",imeiNumber);
                hidepDialog();
            }

            @Override
            public void onFailure(Call<TankerResponsePojo> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * The dialog cannot be cancelled, so OK is the only way to close it, and OK always pops the
     * back stack.
     */
    private void dialogbox(String message)
    {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle("ALert!");
        adb.setMessage(message);
        adb.setCancelable(false);
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                FragmentManager fm=getActivity().getSupportFragmentManager();
                // popBackStack only schedules a pop, so the entry count stays the same during the
                // loop and one pop is requested per entry present when OK was pressed.
                for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
            }
        });
        adb.create().show();
    }

    public static void hideKeyboardFrom(Context context, View view)
    {
        // The token of the touched view identifies the window whose keyboard is closed.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The isShowing guard stops a second show of the same dialog when calls overlap.
     */
    protected void showpDialog()
    {
        if (!progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }
    /**
     * Because one dialog serves every request, the first request to finish dismisses it even while
     * another is still loading.
     */
    protected void hidepDialog()
    {
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }
}
