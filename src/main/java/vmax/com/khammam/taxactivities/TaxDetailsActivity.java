/*
 * Shows one property's tax bill from the static mDetailsData, which must be set before this
 * activity starts; when it is null the screen stays empty. onCreate fills the header labels from
 * that object and from shared preferences, sorts the per-year rows in place, hands them to
 * TaxListAdapter (whose ListDetail holders render one row each) and sums the row totals for the
 * due label. A background task then scans a bundled CSV for the row whose second column equals the
 * data's ULB id. On the main thread it overwrites the district, locality and ULB labels with that
 * row.
 */
package vmax.com.khammam.taxactivities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;

public class TaxDetailsActivity extends AppCompatActivity {
    /**
     * Assigned from outside before launch; being static, it outlives this activity and is read
     * again by every onCreate, including one after rotation.
     */
    public static CurrentArrearDetails mDetailsData;
    private TextView mTextName;
    private TextView mTextDoorNo;
    private TextView mTextLocality;
    private TextView mTextDistrict;
    private TextView mTextUlb;
    private TextView mTextTotalDue;
    private TextView mTextDate;
    private RecyclerView mTaxDetailList;
    String name;
    String ulbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_details);
        mTextName = findViewById(R.id.val_owner_name);
        mTextDoorNo = findViewById(R.id.val_door_no);
        mTextLocality = findViewById(R.id.val_locality);
        mTextDistrict = findViewById(R.id.val_district);
        mTextUlb = findViewById(R.id.val_ulb_name);
        mTextTotalDue = findViewById(R.id.val_tax_due);
        mTextDate = findViewById(R.id.val_date);
        mTaxDetailList = findViewById(R.id.list_tax_details);
        if (mDetailsData != null) {
            mTextName.setText(mDetailsData.getOwnerName());
            mTextDoorNo.setText(mDetailsData.getDoorNo());
            // Cleared first; the ulbId preference below, and then onPostExecute if the CSV lookup
            // finds a row, replace this text in turn.
            mTextUlb.setText("");
            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
            mTextDate.setText(s.format(new Date()));
            // Both preferences come back as strings; name also becomes the toolbar title, and both
            // stay on the labels unless the CSV lookup matches.
            name= SharePreferenceUtils.getInstance(getApplicationContext()).getPref("municipalityName");
            ulbId= SharePreferenceUtils.getInstance(getApplicationContext()).getPref("ulbId");
            Log.e("shar is:",name+" "+ulbId);
            mTextLocality.setText(name);
            mTextUlb.setText(ulbId);
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // The up arrow only finishes this activity, returning to whatever is below it in the
            // back stack.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            TaxListAdapter adapter = new TaxListAdapter(TaxDetailsActivity.this);
            // Sorting uses TaxDetail's natural order and reorders the shared list itself. It must
            // run before setListData, because the adapter copies the element references into its
            // own list at that point.
            Collections.sort(mDetailsData.getTaxDetails());
            adapter.setListData(mDetailsData.getTaxDetails());
            mTaxDetailList.setLayoutManager(new LinearLayoutManager(this));
            mTaxDetailList.setAdapter(adapter);

            // Only each row's total is added, not penalty or tax separately. For example, totals
            // 1200.5 and 300.0 give "Total Due - 1500.5", and an empty list gives "Total Due -
            // 0.0".
            double due = 0;
            for (CurrentArrearDetails.TaxDetail detail : mDetailsData.getTaxDetails()) {
                due += detail.getTotal();
            }
            mTextTotalDue.setText("Total Due - " + due);

            // The task returns the matching row's columns, or null, from the background thread;
            // onPostExecute then applies them on the main thread.
            new AsyncTask<Object, Object, String[]>() {

                @Override
                protected String[] doInBackground(Object... params) {
                    try {
                        InputStream iStream = getAssets().open("dist_ids.csv");

                        // The whole asset is copied into memory 1024 bytes at a time, then decoded
                        // with the platform default charset.
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        byte[] b = new byte[1024];
                        int len = 0;
                        while ((len = iStream.read(b)) != -1) {
                            byteStream.write(b, 0, len);
                        }

                        String obj_str = new String(byteStream.toByteArray());
                        // Rows are split on "\n"; the first row is a header and is skipped, and
                        // the first later row whose second column matches wins. The comparison is
                        // on exact strings, so with getUlbId() returning 12 the column "12"
                        // matches but "012" does not.
                        String[] rows = obj_str.split("\n");
                        int count = 0;
                        for (String row : rows) {
                            count++;
                            // skip header row
                            if (count == 1) continue;
                            // Each data row needs at least four comma-separated columns, since the
                            // lookup reads index 1 and onPostExecute reads indexes 2 and 3.
                            String[] columns = row.split(",");
                            String id = columns[1];
                            if (id.equals(String.valueOf(mDetailsData.getUlbId()))) {
                                Log.e("District data", row);
                                return columns;
                            }
                        }

                    } catch (IOException e) {
                        // A read failure is only logged; the task then returns null and the labels
                        // keep their preference values.
                        Log.e("Read Error", e.getMessage());
                    }
                    return null;
                }

                @Override
                public void onPostExecute(String[] data) {
                    // Null means no matching row or a failed read, so the labels keep what
                    // onCreate set.
                    if (data == null) {
                        return;
                    }
                    // Column 3 goes to the district label; column 2 goes to both the locality and
                    // ULB labels.
                    mTextDistrict.setText(data[3]);
                    mTextLocality.setText(data[2]);
                    mTextUlb.setText(data[2]);
                }
            }.execute();


        }
    }

    /**
     * Holds its own list of row references; setListData appends to it rather than replacing it, so
     * a second call would show every row twice.
     */
    public class TaxListAdapter extends RecyclerView.Adapter<ListDetail> {

        private LayoutInflater mInflater;
        private ArrayList<CurrentArrearDetails.TaxDetail> taxDetails;

        public TaxListAdapter(Context context) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            taxDetails = new ArrayList<>();
        }

        public void setListData(ArrayList<CurrentArrearDetails.TaxDetail> details) {
            for (CurrentArrearDetails.TaxDetail taxDetail : details) {
                taxDetails.add(taxDetail);
            }
            // Redraws every row after the append.
            notifyDataSetChanged();
        }

        @Override
        public ListDetail onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.list_item_tax_detail, null);
            return new ListDetail(view);
        }

        @Override
        public void onBindViewHolder(ListDetail holder, int position) {
            holder.bind(taxDetails.get(position));
        }

        @Override
        public int getItemCount() {
            return taxDetails.size();
        }
    }

    /**
     * Looks up the five text views of one row once, when the holder is created, so bind only has
     * to set text.
     */
    public class ListDetail extends RecyclerView.ViewHolder {
        private TextView mPenalty;
        private TextView mTotal;
        private TextView mTaxAmount;
        private TextView mDemandYear;
        private TextView mTaxType;

        public ListDetail(View itemView) {
            super(itemView);
            mPenalty = itemView.findViewById(R.id.val_penalty);
            mTotal = itemView.findViewById(R.id.val_total);
            mTaxAmount = itemView.findViewById(R.id.val_tax);
            mDemandYear = itemView.findViewById(R.id.val_demand_year);
            mTaxType = itemView.findViewById(R.id.val_taxType);
        }

        public void bind(CurrentArrearDetails.TaxDetail detail) {
            // Numbers show as Java's default double text, so 250 appears as "250.0".
            mPenalty.setText(detail.getPenalty() + "");
            mTaxAmount.setText(detail.getTaxAmount() + "");
            mTotal.setText(detail.getTotal() + "");
            mDemandYear.setText(detail.getDemandYear());
            mTaxType.setText(detail.getTaxTypeName());
        }
    }
}
