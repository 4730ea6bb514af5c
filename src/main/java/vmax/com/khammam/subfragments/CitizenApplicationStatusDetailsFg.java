/*
 * Shows one application-status record that arrives as string arguments. onCreateView inflates the
 * layout, finds the seven text views and their container, and reads seven keys from the arguments
 * Bundle. CitizenApplicationStatusFragment fills that Bundle from the first record of its status
 * reply. Only the name key decides whether the record is shown or hidden behind a notice.
 */
package vmax.com.khammam.subfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import vmax.com.khammam.R;

public class CitizenApplicationStatusDetailsFg extends Fragment {
    private TextView name_tv,mNo_tv,ward_tv,subject_tv,date_tv,ctime_tv,status_desc_tv;

    private String getName,getNo,getWard,getSubject,getDate,getCtime,getStatusDesc;
    private LinearLayout layout_display;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_application_status_details_layout, container, false);

        name_tv = view.findViewById(R.id.tv_name_display);
        mNo_tv = view.findViewById(R.id.tv_number_display);
        ward_tv = view.findViewById(R.id.tv_ward_display);
        subject_tv = view.findViewById(R.id.tv_subject_display);
        date_tv = view.findViewById(R.id.tv_date_display);
        ctime_tv = view.findViewById(R.id.text_expected_date);
        status_desc_tv = view.findViewById(R.id.tv_cstatus_display);
        layout_display = view.findViewById(R.id.layout_display);




        // Arguments must be set before the view is created, because getArguments() otherwise
        // returns null and these reads throw.
        getName = getArguments().getString("name");
        getNo = getArguments().getString("mNo");
        getWard = getArguments().getString("ward_id");
        getSubject = getArguments().getString("subject");
        getDate = getArguments().getString("date");
        getCtime = getArguments().getString("ctime");
        getStatusDesc = getArguments().getString("status_desc");

        // Only a missing name hides the container; the other keys may be missing and still be
        // displayed.
        if(getName==null){
            layout_display.setVisibility(View.GONE);
            Toast.makeText(getActivity(),"No Data Available", Toast.LENGTH_SHORT).show();
        }else{
            layout_display.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns a null value into the text "null" instead
            // of throwing.
            name_tv.setText(""+getName);
            mNo_tv.setText(""+getNo);
            ward_tv.setText(""+getWard);

            subject_tv.setText(""+getSubject);
            date_tv.setText(""+getDate);
            ctime_tv.setText(""+getCtime);
            status_desc_tv.setText(""+getStatusDesc);
        }




        return view;
    }
}
