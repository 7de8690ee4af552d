/*
 * Shows a summary of one day's baby-care records, with the day chosen by ageDays, an offset in
 * days counted back from today. onCreate restores ageDays from the arguments and opens the
 * RecordStore and the DAO, and onDestroy closes both. onCreateView fills the date and age header
 * from the stored birth date, then starts CsRefreshTask, which posts showSummary to the main
 * thread. showSummary binds the section views and reveals each section whose record count for that
 * day is above zero. When no section is shown, it shows the empty layout instead.
 */
package app.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Years;

public class ChildSummaryFragment extends Fragment {

    private View rootView;
    RecordStore stats;
    DAO dao;
    RecordEditDialog notes;


    TextView dayText, monthText, yearText, ageText, ageDetailText;


    LinearLayout emptyLayout, notesLayout, mamaLayout, breastLayout, bottleLayout, expressLayout, sleepLayout, diaperLayout, bathLayout, feverLayout, activityLayout, weightLayout, heightLayout;
    TextView notesText, mamaText, breastText, leftBreastText, rightBreastText, bothBreastText, bottleCountText, breastMilkText, formulaText, expressCountText, leftExpressText,
            rightExpressText, bothExpressText, sleepText, diaperCountText, cisliText, karisikText, kakaliText, bathText, feverText, activityText, playText, walkText, crawlText;
    TextView heightText, weightText;

    /**
     * Kept as a string and parsed with Integer.parseInt at each use; the default "0" means today.
     * A non-numeric value throws NumberFormatException at the first parse in onCreateView.
     */
    private String ageDays = "0";

    /**
     * Set true by any section that has data; showSummary resets it first and reads it last to
     * choose whether the empty layout appears.
     */
    boolean hasEntries = false;


    /**
     * The value is stored in the field and in the arguments bundle.
     */
    public static ChildSummaryFragment newInstance(String ageDays) {
        ChildSummaryFragment fragment = new ChildSummaryFragment();
        // Storing the value in the arguments lets onCreate restore it when the fragment is rebuilt
        // through its no-argument constructor, where the field alone would fall back to "0".
        fragment.ageDays = "" + ageDays;
        Bundle args = new Bundle();
        args.putString("ageDays", fragment.ageDays);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Looks up every section layout and text view from rootView, so it must run after onCreateView
     * has set rootView; showSummary calls it each time before writing any view.
     */
    private void bindViews()
    {

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.cs_empty);

        notesLayout = (LinearLayout) rootView.findViewById(R.id.cs_notes);
        notesText = (TextView) rootView.findViewById(R.id.csemzirasu_info);

        mamaLayout = (LinearLayout) rootView.findViewById(R.id.cs_mama);
        mamaText = (TextView) rootView.findViewById(R.id.csmamaveren_info);

        breastLayout = (LinearLayout) rootView.findViewById(R.id.cs_breast);
        breastText = (TextView) rootView.findViewById(R.id.csemzirme_info);
        leftBreastText = (TextView) rootView.findViewById(R.id.csemzirme_L);
        rightBreastText = (TextView) rootView.findViewById(R.id.csemzirme_R);
        bothBreastText = (TextView) rootView.findViewById(R.id.csemzirme_LR);

        bottleLayout = (LinearLayout) rootView.findViewById(R.id.cs_bottle);
        bottleCountText = (TextView) rootView.findViewById(R.id.csbiberon_count);
        breastMilkText = (TextView) rootView.findViewById(R.id.csbiberon_am);
        formulaText = (TextView) rootView.findViewById(R.id.csbiberon_hm);

        expressLayout = (LinearLayout) rootView.findViewById(R.id.cs_express);
        expressCountText = (TextView) rootView.findViewById(R.id.cssagma_count);
        leftExpressText = (TextView) rootView.findViewById(R.id.cssagma_L);
        rightExpressText = (TextView) rootView.findViewById(R.id.cssagma_R);
        bothExpressText = (TextView) rootView.findViewById(R.id.cssagma_LR);


        sleepLayout = (LinearLayout) rootView.findViewById(R.id.cs_sleep);
        sleepText = (TextView) rootView.findViewById(R.id.cssleep_info);

        diaperLayout = (LinearLayout) rootView.findViewById(R.id.cs_diaper);
        diaperCountText = (TextView) rootView.findViewById(R.id.csdiaper_count);
        cisliText = (TextView) rootView.findViewById(R.id.csdiaper_cisli);
        kakaliText = (TextView) rootView.findViewById(R.id.csdiaper_kakali);
        karisikText = (TextView) rootView.findViewById(R.id.csdiaper_karisik);

        bathLayout = (LinearLayout) rootView.findViewById(R.id.cs_bath);
        bathText = (TextView) rootView.findViewById(R.id.csbath_count);


        feverLayout = (LinearLayout) rootView.findViewById(R.id.cs_fever);
        feverText = (TextView) rootView.findViewById(R.id.csfever_count);

        activityLayout = (LinearLayout) rootView.findViewById(R.id.cs_activity);
        activityText = (TextView) rootView.findViewById(R.id.csactivity_count);
        playText = (TextView) rootView.findViewById(R.id.cs_play);
        walkText = (TextView) rootView.findViewById(R.id.cs_walk);
        crawlText = (TextView) rootView.findViewById(R.id.cs_crawl);

        weightLayout =(LinearLayout)rootView.findViewById(R.id.cs_weight);
        heightLayout =(LinearLayout)rootView.findViewById(R.id.cs_height);

        heightText = (TextView)rootView.findViewById(R.id.cshight_info);
        weightText = (TextView)rootView.findViewById(R.id.csweight_info);
    }

    private void showSummary()
    {
        bindViews();
        // Reset so the empty layout decision reflects only this pass.
        hasEntries = false;

        // Every section follows the same pattern: a type id comes from dao.getVehicleId for a
        // name, and a count above zero for that id on the day makes the section VISIBLE. This
        // method never sets a section to GONE; only emptyLayout is switched both ways.
        if(stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("emzirme")),Integer.parseInt(ageDays))>0){
            hasEntries = true;
            breastLayout.setVisibility(View.VISIBLE);

            // Duration sums are multiplied by 1000 before formatMillisShort, so the stored sums
            // are handled as seconds. For example, a sum of 90 becomes 90000 ms before formatting.
            // The text is trimmed before it is placed in the parentheses.
            breastText.setText(getString(R.string.track_bf)+": "+ stats.countTypeOnDayOffset("1",Integer.parseInt(ageDays))+" defa"
                    +" ("+ stats.formatMillisShort(stats.sumSubtypeOnDayOffset("1",Integer.parseInt(ageDays))*1000).trim()+")");

            leftBreastText.setText(getString(R.string.lr_left) + ": " + stats.formatMillisShort(stats.sumTypeOnDayOffset(dao.getVehicleId("Sol"),Integer.parseInt(ageDays))*1000).trim());

            rightBreastText.setText(getString(R.string.lr_right) + ": " +stats.formatMillisShort(stats.sumTypeOnDayOffset(dao.getVehicleId("Sag"),Integer.parseInt(ageDays))*1000).trim());

            bothBreastText.setText(getString(R.string.lr_both) + ": " + stats.formatMillisShort(stats.sumTypeOnDayOffset(dao.getVehicleId("SolveSag"),Integer.parseInt(ageDays))*1000).trim());
        }

        if(stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("biberon")),Integer.parseInt(ageDays))>0){
            hasEntries = true;
            bottleLayout.setVisibility(View.VISIBLE);
            // Bottle amounts are shown as raw sums with an " ml" suffix and get no time
            // conversion, unlike the breast durations above.
            bottleCountText.setText(getString(R.string.track_bottle) + ": "+ stats.countTypeOnDayOffset("2",Integer.parseInt(ageDays))
                    +" defa"+ " ("+ stats.sumSubtypeOnDayOffset("2",Integer.parseInt(ageDays)) + " ml)");
            // The breast-milk and formula amounts are each summed by their own DAO id for the same
            // day.
            breastMilkText.setText(stats.sumTypeOnDayOffset(dao.getVehicleId("AnneSutu"),(Integer.parseInt(ageDays)))+"ml");
            formulaText.setText(stats.sumTypeOnDayOffset(dao.getVehicleId("HazirMama"),(Integer.parseInt(ageDays)))+"ml");
        }

        if(stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("sagma")),Integer.parseInt(ageDays))>0){
            hasEntries = true;
            expressLayout.setVisibility(View.VISIBLE);
            expressCountText.setText(getString(R.string.track_express) + ": "+ stats.countTypeOnDayOffset("7",Integer.parseInt(ageDays))
                    +" defa"+ " ("+ stats.sumSubtypeOnDayOffset("7",Integer.parseInt(ageDays))+" ml)");
            leftExpressText.setText(getString(R.string.lr_left) + ": " + stats.sumTypeOnDayOffset(dao.getVehicleId("solsagma"),(Integer.parseInt(ageDays)))+"ml");
            rightExpressText.setText(getString(R.string.lr_right) + ": " + stats.sumTypeOnDayOffset(dao.getVehicleId("sagsagma"),(Integer.parseInt(ageDays)))+"ml");
            bothExpressText.setText(getString(R.string.lr_both) + ": " + stats.sumTypeOnDayOffset(dao.getVehicleId("solveSagsagma"),(Integer.parseInt(ageDays)))+"ml");

        }

        if(stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("uyku")),Integer.parseInt(ageDays))>0) {
            hasEntries = true;
            sleepLayout.setVisibility(View.VISIBLE);
            sleepText.setText(getString(R.string.track_sleep)+": "+ stats.countTypeOnDayOffset("4",Integer.parseInt(ageDays)) +" defa"
                    + " ("+ stats.formatMillisShort(stats.sumSubtypeOnDayOffset("4",Integer.parseInt(ageDays))*1000)+")");
        }

        if(stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("bez")),Integer.parseInt(ageDays))>0) {
            hasEntries = true;
            diaperLayout.setVisibility(View.VISIBLE);
            diaperCountText.setText(getString(R.string.track_diaper) + ": " + stats.countTypeOnDayOffset("3",Integer.parseInt(ageDays)) +" defa");
            // Each diaper kind is counted by subtype id and shown as a plain number through string
            // concatenation.
            cisliText.setText(""+ stats.countSubtypeOnDayOffset(String.valueOf(dao.getVehicleId("BezCisli")),Integer.parseInt(ageDays)));
            karisikText.setText(""+ stats.countSubtypeOnDayOffset(String.valueOf(dao.getVehicleId("BezKarisik")),Integer.parseInt(ageDays)));
            kakaliText.setText(""+ stats.countSubtypeOnDayOffset(String.valueOf(dao.getVehicleId("BezKakali")),Integer.parseInt(ageDays)));
        }

        if(stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("banyo")),Integer.parseInt(ageDays))>0) {
            hasEntries = true;
            bathLayout.setVisibility(View.VISIBLE);
            bathText.setText(getString(R.string.track_bath)+": "+stats.countTypeOnDayOffset("8",Integer.parseInt(ageDays))+" defa");
        }

        if(stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("ates")),Integer.parseInt(ageDays))>0) {
            hasEntries = true;
            feverLayout.setVisibility(View.VISIBLE);
            feverText.setText(getString(R.string.track_fever)+": "+ stats.countTypeOnDayOffset("10",Integer.parseInt(ageDays))+" defa");
        }

        if(stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("aktivite")),Integer.parseInt(ageDays))>0) {
            hasEntries = true;
            activityLayout.setVisibility(View.VISIBLE);
            // For activity, the same DAO id serves as the gate, the count and the duration sum,
            // with durations again multiplied from seconds to milliseconds.
            activityText.setText(getString(R.string.track_activity)+": "+ stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("aktivite")),Integer.parseInt(ageDays))+" defa" +
                    " ("+ stats.formatMillisShort(stats.sumSubtypeOnDayOffset(String.valueOf(dao.getVehicleId("aktivite")),Integer.parseInt(ageDays))*1000).trim()+")");

            // The walk, crawl and play durations come from per-type sums and are formatted and
            // trimmed the same way.
            walkText.setText(""+stats.formatMillisShort(stats.sumTypeOnDayOffset(dao.getVehicleId("Gezinti"),Integer.parseInt(ageDays))*1000).trim());
            crawlText.setText(""+stats.formatMillisShort(stats.sumTypeOnDayOffset(dao.getVehicleId("Emekleme"),Integer.parseInt(ageDays))*1000).trim());
            playText.setText(""+stats.formatMillisShort(stats.sumTypeOnDayOffset(dao.getVehicleId("Oyun"),Integer.parseInt(ageDays))*1000).trim());
        }


        // Weight and height are gated by a subtype count rather than a type count. Their text is
        // the value from getLastSureForSubtypesOnDayOffset with a "gr" or "cm" suffix.
        if(stats.countSubtypeOnDayOffset(String.valueOf(dao.getVehicleId("Kilo")),Integer.parseInt(ageDays))>0) {
            hasEntries = true;
            weightLayout.setVisibility(View.VISIBLE);
            weightText.setText(""+stats.getLastSureForSubtypesOnDayOffset(String.valueOf(dao.getVehicleId("Kilo")),Integer.parseInt(ageDays))+"gr");
        }

        if(stats.countSubtypeOnDayOffset(String.valueOf(dao.getVehicleId("Boy")),Integer.parseInt(ageDays))>0) {
            hasEntries = true;
            heightLayout.setVisibility(View.VISIBLE);
            heightText.setText(""+stats.getLastSureForSubtypesOnDayOffset(String.valueOf(dao.getVehicleId("Boy")),Integer.parseInt(ageDays))+"cm");
        }

        // The feeding count uses the DAO id for "Mama" both to decide whether to show the section
        // and to get the number shown.
        if (stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("Mama")), Integer.parseInt(ageDays)) > 0) {
            hasEntries = true;
            mamaLayout.setVisibility(View.VISIBLE);
            mamaText.setText(getString(R.string.mother_feeded)+": "+stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("Mama")),Integer.parseInt(ageDays)) + " defa");
        }

        if (stats.countTypeOnDayOffset(String.valueOf(dao.getVehicleId("notlar")), Integer.parseInt(ageDays)) > 0) {
            hasEntries = true;
            notesLayout.setVisibility(View.VISIBLE);
            // The notes text is whatever getLastNote returns for "19", the day offset and "notu",
            // prefixed with an empty string so that a null result shows as text.
            notesText.setText("" + stats.getLastNote("19", Integer.parseInt(ageDays), "notu"));
            notesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });
        }


        // The empty layout appears only when no section above found records for the day.
        if(hasEntries !=true){
            emptyLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ARGUMENTS
        if (getArguments() != null && getArguments().getString("ageDays") != null)
            ageDays = getArguments().getString("ageDays");
        // Opened in onCreate and closed in onDestroy, so the stores outlive any recreation of the
        // view; showSummary and the header both need them open.
        stats = new RecordStore(getContext());
        stats.openWritableDb();
        dao = new DAO(getContext());
        dao.openDatabase();
        notes = new RecordEditDialog(getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the stores opened in onCreate.
        dao.close();
        stats.close();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //CREATE ROOTVIEW
        rootView = inflater.inflate(R.layout.fragment_child_summary, container, false);

        //HEADER DATES
        dayText = (TextView) rootView.findViewById(R.id.listDayText);
        monthText = (TextView) rootView.findViewById(R.id.listMonthText);
        yearText = (TextView) rootView.findViewById(R.id.listYearText);
        ageText = (TextView) rootView.findViewById(R.id.listAgeText);
        ageDetailText = (TextView) rootView.findViewById(R.id.listAgeDateText);

        //SET DATES
        Calendar cal = Calendar.getInstance();
        // The header date is today minus ageDays days. For example, "3" on the 10th of a month
        // gives the 7th; Calendar rolls back across month and year boundaries.
        cal.add(Calendar.DAY_OF_MONTH, - Integer.parseInt(ageDays));

        final org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("dd.MM.yyyy");
        final DateTime endDate = DateTime.now();
        // The birth date field must match dd.MM.yyyy; Joda's parseDateTime throws
        // IllegalArgumentException for any other format or a missing value.
        final DateTime birthDate = formatter.parseDateTime(stats.getBabyField("dogum_tarihi"));
        // All three differences run from the birth date plus ageDays days up to now, and each is a
        // total in its own unit rather than a remainder. For example, a span of 400 days gives 1
        // year, about 13 months and 400 days.
        int ageYear = Years.yearsBetween(birthDate.plusDays(Integer.parseInt(ageDays)), endDate).getYears();
        int ageMonth = Months.monthsBetween(birthDate.plusDays(Integer.parseInt(ageDays)), endDate).getMonths();
        int ageDay = Days.daysBetween(birthDate.plusDays(Integer.parseInt(ageDays)), endDate).getDays();


        dayText.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
        // The month name comes from SimpleDateFormat with the default locale.
        monthText.setText(new SimpleDateFormat("MMMM").format(cal.getTime()));
        yearText.setText(String.valueOf(cal.get(Calendar.YEAR)));
        // The age line shows the total day count from the Days difference.
        ageText.setText(getString(R.string.day) + ": " + String.valueOf(ageDay));

        // Under 31 days, the remainder shown is the days left after the whole months. For example,
        // ageDay 17 gives 0 months, shown as "0+17 Gün".
        if(ageDay <31)
            ageDetailText.setText(getString(R.string.age_month) +": "+ String.valueOf(ageMonth) + "+" + Days.daysBetween(birthDate.plusDays(Integer.parseInt(ageDays)).plusMonths(ageMonth), endDate).getDays() + " Gün");
        else {
            // From 31 days up, the period is split into years, months and days only. Because the
            // years are separated out, the months shown stay below 12, and the days are the
            // remainder after whole months.
            PeriodType units = PeriodType.forFields(new DurationFieldType[]{DurationFieldType.years(), DurationFieldType.months(), DurationFieldType.days()});
            Period start = new Period(birthDate.plusDays(Integer.parseInt(ageDays)), endDate);
            start = start.normalizedStandard(units);

            // The years come from ageYear, while the months and days come from the normalized
            // period. For example, 1 year, 2 months and 10 days reads as the age label followed by
            // "1 + 2 Ay + 10 Gün".
            ageDetailText.setText(getString(R.string.age)+": " + String.valueOf(ageYear) + " + " + String.valueOf(start.getMonths()) + " Ay + " + String.valueOf(start.getDays()) + " Gün");
        }



        //ASYNC TASK FOR SUMMARY
        new CsRefreshTask().execute();

        {
            // The ad container is hidden when ads are disabled; otherwise its visibility is left
            // as the layout sets it.
            LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.ads);
            if(!stats.isAdEnabled())
                adLayout.setVisibility(View.GONE);
        }


        return rootView;
    }




    @Override
    public void onSaveInstanceState (@NonNull Bundle outState){
        super.onSaveInstanceState(outState);
        // Writes one extra boolean entry; ageDays is not saved here because it comes back through
        // the arguments bundle.
        outState.putBoolean("dummy",true);
    }
    /**
     * doInBackground returns right after posting, so the whole of showSummary, database queries
     * included, runs later on the main thread. onPostExecute can therefore run before the summary
     * has been drawn.
     */
    private class CsRefreshTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            // the summary touches views, so it is posted to the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showSummary();
                }
            });

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Void result)
        {


        }
    }
}
