/*
 * Adds up the amounts of all income records and all expense records and shows the income total,
 * the expense total and their difference with an " Ush" suffix. It also fills a ViewFlipper with
 * one page per tip string from resources and sets it flipping. A Sqldatasource is opened in
 * onCreate and closed in onDestroy. The totals are recomputed in onResume through
 * getSummaryDetails, which calls setIncomeDetails and then setExpenseDetails. Each of these resets
 * and then fills a shared numeric field, which getSummaryDetails reads straight after the call.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenderia.apps4u.horticulture.Adapters.RecordsListAdapter;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSExpenseRecord;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSIncomeRecord;
import com.zenderia.apps4u.horticulture.Databases.ExpenseRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.IncomeRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.List;

public class RecordsSummaryFragment extends Fragment {

    String[] tips;
    ViewFlipper flipper  ;
    Integer mFlipping = 0;
    String inc_amount, exp_amount;
    int total_amount;
    double amount = 0;
    double expamount = 0;
    TextView tv_sows, tv_boars,tv_inc,tv_exp,tv_netincome,  tv_soldpigs, tv_piglets,tv_total_pigs;
    Button new_entry;

    private static String TAG = FragmentDrawer.class.getSimpleName();
    private RecordsListAdapter adapter;
    private RecyclerView recyclerView;
    private static ArrayList<String> titles = new ArrayList<String>();
    private static ArrayList<String> values3 = new ArrayList<String>();
    private static ArrayList<String> values_exp;
    private static ArrayList<String> values_inc;
    private static ArrayList<ArrayList<String>>  bigarray_exp;
    private static ArrayList<ArrayList<String>>  bigarray_inc;
    private static ArrayList<String>  values_id = new ArrayList<String>();
    private static ArrayList<String>  expense_amount = new ArrayList<String>();
    private static ArrayList<String>  expense_id = new ArrayList<String>();
    private Sqldatasource datasource;

    private String[] icons;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View containerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading from SQL Database
        datasource = new Sqldatasource(getActivity());
        // The source stays open from onCreate to onDestroy, so it survives the view being
        // destroyed and rebuilt in between.
        datasource.open();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_record_summary, container, false);

        tv_inc        = (TextView)layout.findViewById(R.id.summary_inc);
        tv_exp      = (TextView)layout.findViewById(R.id.summary_exp);
        tv_netincome     = (TextView)layout.findViewById(R.id.summary_net);
        Resources res     = getActivity().getResources();
        tips   = res.getStringArray(R.array.tips);

        flipper = (ViewFlipper) layout.findViewById(R.id.flipper);
        // Each new view has a new flipper, which flip() starts.
        mFlipping = 0;
        flip();
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return layout;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Recomputing on each resume means records added, edited or deleted on other screens show
        // up when the fragment comes back.
        getSummaryDetails();
    }
    private void getSummaryDetails() {

        // This must run before amount is read on the next line, because it resets amount to zero
        // and then sums it again.
        setIncomeDetails();
        tv_inc.setText(amount + " Ush");
        inc_amount = String.valueOf(amount);
        // Turning the number into a string and back gives the same value: 1500.0 becomes "1500.0"
        // and parses back to 1500.0.
        double inc = Double.parseDouble(inc_amount);

        setExpenseDetails();
        tv_exp.setText(expamount + " Ush");
        exp_amount = String.valueOf(expamount);
        double exp = Double.parseDouble(exp_amount);

        // The net can be negative: income 1500.0 and expenses 2000.0 show "-500.0 Ush". Because
        // these are doubles, large totals print in exponent form: 12000000.0 shows as "1.2E7 Ush".
        double netincome = inc - exp;

        tv_netincome.setText(netincome+ " Ush");

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This closes the datasource opened in onCreate.
        datasource.close();
    }

    private void setIncomeDetails() {
        // These lists are static, so all instances share them and they outlive the fragment.
        // Clearing them here keeps entries from piling up over repeated resumes.
        values3.clear();
        values_id.clear();
        IncomeRecordsDBSQLiteHelper db = new IncomeRecordsDBSQLiteHelper(getActivity());
        List<GSIncomeRecord> records = db.getAllincomeRecords();
       // Without this reset, each onResume would add the same records to the previous total again.
       amount = 0;
        // For Every income record, add it into the array list

        for (GSIncomeRecord record : records) {
            values_id.add("" + record.getId());
            values3.add(record.getIncome_amount());
            // Amounts are stored as strings, and an amount that is not a number makes
            // Double.parseDouble throw, which stops the whole summary from updating.
            amount+= Double.parseDouble(record.getIncome_amount());
        }
        inc_amount =  String.valueOf(amount);
    }
    private void setExpenseDetails() {
        expense_amount.clear();
        expense_id.clear();
        ExpenseRecordsDBSQLiteHelper db = new ExpenseRecordsDBSQLiteHelper(getActivity());
        List<GSExpenseRecord> exprecords = db.getAllexpenseRecords();
        // Resetting the total here matters for the same reason as the income total: the method
        // runs again on every resume.
        expamount = 0;

        // For Every expense record, add it into the array list

        for (GSExpenseRecord record : exprecords) {
            values_id.add("" + record.getId());
            values3.add(record.getExpense_amount());
            expamount+= Double.parseDouble(record.getExpense_amount());
        }
        exp_amount =  String.valueOf(expamount);
    }

    private void flip() {
        // Each tip becomes one page of the flipper, holding a bold heading above a grey body.
        for(int i=0; i < tips.length; i++) {

            // Each tip must contain a colon. "Water:Early morning" gives the heading "Water" and
            // the body "Early morning". A tip without a colon splits into one piece, and parts[1]
            // then throws. Text after a second colon is dropped.
            final String[] parts = tips[i].split(":");

            TextView txtHead = new TextView(getActivity());
            txtHead.setGravity(Gravity.CENTER);
            txtHead.setTypeface(Typeface.DEFAULT_BOLD);
            txtHead.setText(parts[0]);
            txtHead.setPadding(0, 0, 0, 10);

            TextView txtBody = new TextView(getActivity());
            txtBody.setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
            txtBody.setGravity(Gravity.CENTER);
            // Long bodies are cut off at five lines so every page keeps the same compact shape.
            txtBody.setMaxLines(5);
            txtBody.setPadding(15, 0, 15, 15);

            txtBody.setText(parts[1]);

            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(txtHead);
            layout.addView(txtBody);

            flipper.addView(layout);
        }

        // onCreateView sets mFlipping to 0 just before calling this, so a new view always takes
        // this branch and starts flipping. The else branch only runs if flip is called again while
        // the flag is 1.
        if (mFlipping == 0)
        {
            flipper.startFlipping();
            mFlipping = 1;
        }
        else
        {
            flipper.stopFlipping();
            mFlipping = 0;

        }
    }
}
