/*
 * Builds the home screen: a grid of tool shortcuts read from the DAO, today's per-type record
 * summaries from the RecordStore, age-based headings and links, dismissible prompts, and a list of
 * feed entries. onCreate opens both stores and onDestroy closes them, so they outlive any single
 * view. onCreateView inflates the layout, fills the tool grid, wires every click handler and
 * starts a two-step background chain. The chain first checks the feed URL, and only if that
 * answers below 400 does it download and parse the feed into the RecyclerView. Each onResume
 * recomputes the age fields that the click handlers read later, and refreshes the texts, the
 * profile photo and today's summaries.
 */
package com.calrefen.bebektakibi.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.OrtakFragmentActivity;
import com.calrefen.bebektakibi.activity.ayarlar;
import com.calrefen.bebektakibi.activity.satinalma;
import com.calrefen.bebektakibi.araclar.aktivite;
import com.calrefen.bebektakibi.araclar.arac_list;
import com.calrefen.bebektakibi.araclar.ates;
import com.calrefen.bebektakibi.araclar.banyo;
import com.calrefen.bebektakibi.araclar.bez_degistirme;
import com.calrefen.bebektakibi.araclar.biberon;
import com.calrefen.bebektakibi.araclar.emzirme;
import com.calrefen.bebektakibi.araclar.ilac;
import com.calrefen.bebektakibi.araclar.mama;
import com.calrefen.bebektakibi.araclar.olcum;
import com.calrefen.bebektakibi.araclar.sut_sagma;
import com.calrefen.bebektakibi.araclar.uyku;
import com.calrefen.bebektakibi.database.DAO;
import app.tracker.RecordStore;
import app.tracker.BackupDialogHelper;
import com.calrefen.bebektakibi.siniflar.CustomDialog;
import com.calrefen.bebektakibi.siniflar.ExpandableHeightGridView;
import com.calrefen.bebektakibi.siniflar.TypeWriter;
import com.calrefen.bebektakibi.siniflar.rss.HaberAdapter;
import com.calrefen.bebektakibi.siniflar.rss.HaberModel;
import com.calrefen.bebektakibi.siniflar.rss.PullParseXML;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;

/**
 * Holds view references that are looked up again on each view creation or resume, the two store
 * handles, the age values, the feed list and the status of the background tasks.
 */
public class HomeFragment extends Fragment {
    /**
     * Root of the inflated layout. Every findViewById here goes through it, including those in
     * onResume and in the async tasks, so onCreateView must assign it before any of them run.
     */
    private View mMainView;
    /**
     * The DAO instance. onCreate opens it and onDestroy closes it, so it stays usable across view
     * recreation for as long as the fragment exists.
     */
    DAO db;
    ProgressBar progress_bar;
    /**
     * The RecordStore instance, opened writable in onCreate and closed in onDestroy.
     */
    RecordStore db2;
    /**
     * Summary rows and their texts for today. tanimlamalar assigns them again on every
     * verileridoldur call, before any of them is touched.
     */
    LinearLayout veri_yok_view, not_view, mama_view, emzirme_view, biberon_view, sagma_view, uyku_view, bez_view, banyo_view, ates_view, aktivite_view;
    TextView not_bilgi, mama_bilgi, emzirme_bilgi, biberon_bilgi, sagma_bilgi, uyku_bilgi, bez_bilgi, banyo_bilgi, ates_bilgi, aktivite_bilgi;
    TextView bezcislili_bilgi, bezkakali_bilgi, bezkarisik_bilgi;
    ExpandableHeightGridView gView1;
    /**
     * Rows from getHomeScreenItems(1) for the home grid: column 0 is the id as text, column 1 the
     * label, column 2 a drawable name. The grid's click listener reads this field at click time,
     * so a refresh by anasayfaaracyukle takes effect there at once.
     */
    String[][] arrData;
    CircleImageView profile_image;
    TextView kilo_bilgi, boy_bilgi;
    LinearLayout kilo_view, boy_view;
    private RelativeLayout aylikGelisimrela;
    private BackupDialogHelper localBackup;
    private TypeWriter mTextView;
    private LinearLayout tanitim1, tanitim2, tanitim3;
    private BootstrapButton tanitim1btn, tanitim2btn, tanitim3btn;
    ExpandableHeightGridView gView_arac_list;
    /**
     * Rows from getHomeScreenItems(0) for the tool-order dialog, with the same three columns. The
     * dialog's item listener indexes into them by position.
     */
    String[][] arac_data_grd;
    CardView sorusorrelative;
    Button sorusorrelativebuttonlu;
    Typeface type_ustbuyuk, type_gab;
    /**
     * Set on each resume from sonAydaGecenGun; the dialog message calls that method again instead
     * of reading this field.
     */
    int kalangun = 0;

    private RecyclerView recyclerView;
    /**
     * Both background tasks use this URL: syncCheckUrl probes it, and MyAwesomeAsyncTask hands it
     * to the parser.
     */
    private String RSS_URL = "https://feed.babyapp.example/feed/qa.rss";
    private PullParseXML pullAndParseXML;
    HaberAdapter adp;
    /**
     * Reset to false at the start of every verileridoldur call and set by any type with a record
     * today, so the empty view reflects only the latest pass.
     */
    boolean verivarmi = false;
    /**
     * Starts at 404, so a probe that throws before getting a response counts as a failure and
     * hides the feed table.
     */
    int responseCode = 404;
    /**
     * Values from getAgeInUnit for "ay", "gun" and "hafta". They are set on each resume and read
     * by the link and dialog handlers when clicked, so they show the state of the last resume.
     */
    int gecenAy;
    int gecenGun;
    int gecenHafta;
    /**
     * Written on the background thread in doInBackground and read on the main thread in
     * onPostExecute and in the news click listener.
     */
    private List<HaberModel> haberList;
    /**
     * Bound to the main looper, so anything posted here, such as the scrolling runnable, may touch
     * views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each scroll step moves 30 px, and the next step is posted 10 ms later. That gives at most
     * about 100 steps, or 3000 px, a second; a busy main thread stretches the delay.
     */
    final int duration = 10;
    final int pixelsToMove = 30;
    private final Runnable SCROLLING_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            recyclerView.smoothScrollBy(pixelsToMove, 0);
            // Reposts itself after every scroll, so once posted it keeps running until it is
            // removed from mHandler.
            mHandler.postDelayed(this, duration);
        }
    };

    /**
     * Opens the feed entry that was tapped, with extra query parameters that depend on the ad
     * setting.
     */
    View.OnClickListener onItemNewsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Expects the adapter to have set each item view's tag to its ViewHolder; otherwise
            // the cast throws. The adapter position indexes haberList directly.
            int itemPosition = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

            String link = haberList.get(itemPosition).getLink();
            String gidilecekyer;
            // With ads disabled the ref value is the reklamsizref string; otherwise it is appuser
            // plus k=teksatir. In every case app=bebek is appended.
            if (!db2.isAdEnabled()) {
                // A link such as a?show=5 is cut just before "show=", leaving a?, and then ref=…
                // is appended, so the show parameter is dropped. A link without "?show" gets
                // "/?ref=…" appended to its end instead.
                if (link.contains("?show")) {
                    gidilecekyer = link.split("show=")[0] + "ref=" + getString(R.string.reklamsizref) + "&app=bebek";

                } else {
                    gidilecekyer = link + "/?ref=" + getString(R.string.reklamsizref) + "&app=bebek";
                }
            } else {
                if (link.contains("?show")) {
                    gidilecekyer = link.split("show=")[0] + "ref=" + getString(R.string.appuser) + "&k=teksatir&app=bebek";
                } else {
                    gidilecekyer = link + "/?ref=" + getString(R.string.appuser) + "&k=teksatir&app=bebek";
                }
            }
            db.openLink(getActivity(), gidilecekyer);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both stores are opened here rather than in onCreateView, so the handlers and onResume
        // can use them after the view is rebuilt. getActivity() is non-null because the fragment
        // is attached by this point.
        super.onCreate(savedInstanceState);
        db = new DAO(getActivity());
        db.openDatabase();
        db2 = new RecordStore(getActivity());
        db2.openWritableDb();

    }

    @Override
    public void onDestroy() {
        // Closes the stores opened in onCreate. Any click handler that still runs after this would
        // be using closed handles.
        super.onDestroy();
        db.close();
        db2.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mMainView = inflater.inflate(R.layout.fragment_home, container, false);
        // Runs first because it assigns profile_image, which gets its click listener further down.
        profil_resmi_yukle();

        // Both fonts are loaded from the assets folder here, and createFromAsset throws if an
        // asset is missing. onResume applies them, so they must exist before the first resume.
        type_ustbuyuk = Typeface.createFromAsset(getActivity().getAssets(), "La Que Cuelga St.ttf");
        type_gab = Typeface.createFromAsset(getActivity().getAssets(), "Gabriola.ttf");

        // Must come before setOnItemClickListener, because it assigns gView1 and arrData.
        anasayfaaracyukle();
        gView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // Column 0 holds the tool id as text. Ids 1 to 12 each open their own tool screen
                // with the same two extras, except id 6 (all records), which opens the list with
                // "aracId" 1001. Id 17 opens the dialog for choosing which tools appear here, and
                // any other id does nothing.
                String aracid = arrData[position][0].toString();
                if (aracid.equals("1")) {
                    Intent yeniac = new Intent(getActivity(), emzirme.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("2")) {
                    Intent yeniac = new Intent(getActivity(), biberon.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("3")) {
                    Intent yeniac = new Intent(getActivity(), bez_degistirme.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("4")) {
                    Intent yeniac = new Intent(getActivity(), uyku.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("5")) {
                    Intent yeniac = new Intent(getActivity(), mama.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("6")) {
                    Intent yeniac = new Intent(getActivity(), arac_list.class);
                    yeniac.putExtra("aracId", "1001");
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("7")) {
                    Intent yeniac = new Intent(getActivity(), sut_sagma.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("8")) {
                    Intent yeniac = new Intent(getActivity(), banyo.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("9")) {
                    Intent yeniac = new Intent(getActivity(), ilac.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("10")) {
                    Intent yeniac = new Intent(getActivity(), ates.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("11")) {
                    Intent yeniac = new Intent(getActivity(), olcum.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("12")) {
                    Intent yeniac = new Intent(getActivity(), aktivite.class);
                    yeniac.putExtra("arac_id", arrData[position][0].toString());
                    yeniac.putExtra("islem", "acilis");
                    startActivity(yeniac);
                } else if (aracid.equals("17")) {
                    // Id 17 builds a dialog from the z_showarac_sirasi_anasayfa layout. The dialog
                    // lists every tool with a switch, lets the user flip which tools appear on the
                    // home grid, and then applies or discards that choice.
                    final Dialog dialog = new Dialog(getActivity());
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View dialogView = inflater.inflate(R.layout.z_showarac_sirasi_anasayfa,
                            (ViewGroup) mMainView.findViewById(R.id.root));
                    dialog.setContentView(dialogView);
                    ViewGroup.LayoutParams params = dialogView.getLayoutParams();
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    //ekran boyutlarını alalım
                    Point size = new Point();
                    display.getSize(size);
                    // The dialog width is set to 90% of the screen width, truncated to an int. For
                    // example, 1080 px gives 972.0, which becomes 972.
                    int width = size.x;
                    double ekrangenisligi = width * 0.90;
                    params.width = (int) ekrangenisligi;

                    // The dialog uses getHomeScreenItems(0), while the home grid uses
                    // getHomeScreenItems(1).
                    arac_data_grd = db.getHomeScreenItems(0);
                    gView_arac_list = dialog.findViewById(R.id.gridView1);
                    gView_arac_list.setExpanded(true);
                    gView_arac_list.setAdapter(new GridAdapter(getActivity(), arac_data_grd));
                    gView_arac_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                            String id = arac_data_grd[position][0].toString();
                            View itemView = gView_arac_list.getChildAt(position);
                            Switch sw_beslenme = itemView.findViewById(R.id.sw_beslenme);
                            // performClick flips the switch on screen, and the stored flag is
                            // flipped right after, so both change on the same tap.
                            sw_beslenme.performClick();
                            // The flag is flipped in the store: 1 becomes "0", and 0 or any other
                            // number becomes "1". A non-numeric value makes parseInt throw a
                            // NumberFormatException. Each tap is written to the store immediately.
                            int sirano = Integer.parseInt(db.getVehicleColumn(id, "ana_ekran"));
                            if (sirano == 1)
                                db.updateVehicleField(id, "ana_ekran", "0");
                            else
                                db.updateVehicleField(id, "ana_ekran", "1");
                        }
                    });
                    Button btn_ok = dialogView.findViewById(R.id.dlg_ok_button);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Rebuilds the home grid from the flags just stored, so the tools
                            // turned on or off show up before the dialog closes.
                            anasayfaaracyukle();
                            dialog.dismiss();
                        }
                    });
                    Button btn_cancel = dialogView.findViewById(R.id.dlg_cancel_button);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Only dismisses the dialog. Flags already written by taps stay
                            // changed, and the home grid keeps its old items until the next
                            // anasayfaaracyukle.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        });

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen. Any new photo appears because onResume reloads
                // profile_image on return.
                Intent ayarlarırn = new Intent(getActivity(), ayarlar.class);
                startActivity(ayarlarırn);
            }
        });
        // Each prompt row is set to visible only when its check says so; otherwise the row keeps
        // its visibility from the layout.
        if (db.shouldShowSocialMediaPrompt(getActivity()))
            mMainView.findViewById(R.id.sosyalmedyasatiri).setVisibility(View.VISIBLE);
        if (db2.shouldShowAdPrompt(getActivity())) {
            mMainView.findViewById(R.id.reklamkaldirsatiri).setVisibility(View.VISIBLE);
        }

        LinearLayout ayciklamabilgi = mMainView.findViewById(R.id.ayciklamabilgi);
        ayciklamabilgi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog cd = new CustomDialog(getActivity());
                // Example: gecenHafta 6 and gecenGun 45 give "6 hafta + 3" because 45 % 7 is 3.
                // The month part pairs gecenAy with sonAydaGecenGun, and the last sentence pairs
                // getDayDifference with gecenAy + 1.
                String mesaj = "<b>Hafta türünde:</b> " + String.valueOf(gecenHafta) + " hafta + " + (gecenGun % 7) + " günlük." +
                        "<br><b>Ay türünde:</b> " + String.valueOf(gecenAy) + " ay + " + String.valueOf(sonAydaGecenGun()) + " günlük" +
                        "<br><br>Yani bebeğiniz " + String.valueOf(db2.getDayDifference()) + " gün sonra tam " + String.valueOf(gecenAy + 1) + " aylık olacaktır.";
                // The title uppercases bebek_isim with toUpperCase(), which uses the device's
                // default locale rules.
                cd.showDialog(R.layout.arac_dialog, "bilgilendirme", db2.getBabyField("bebek_isim").toUpperCase() + " Bebek şuan;", -1, -1
                        , mesaj);
            }
        });
        LinearLayout gunlineer = mMainView.findViewById(R.id.gunlineer);
        gunlineer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap so that both areas open the same age dialog. ayciklamabilgi is
                // effectively final, which lets this anonymous class capture it.
                ayciklamabilgi.callOnClick();
            }
        });

        sorusorrelative = mMainView.findViewById(R.id.sorusorrelative);
        sorusorrelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The site link gets only a ref parameter chosen by the ad setting, plus
                // app=bebek, with no k parameter.
                String link = getString(R.string.siteadresi);
                String gidilecekyer;
                if (!db2.isAdEnabled())
                    gidilecekyer = link + "?ref=" + getString(R.string.reklamsizref) + "&app=bebek";
                else
                    gidilecekyer = link + "?ref=" + getString(R.string.appuser) + "&app=bebek";
                db.openLink(getActivity(), gidilecekyer);
            }
        });

        sorusorrelativebuttonlu = mMainView.findViewById(R.id.sorusorrelativebuttonlu);
        sorusorrelativebuttonlu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The same link rule as sorusorrelative above, for the button version of that
                // card.
                String link = getString(R.string.siteadresi);
                String gidilecekyer;
                if (!db2.isAdEnabled())
                    gidilecekyer = link + "?ref=" + getString(R.string.reklamsizref) + "&app=bebek";
                else
                    gidilecekyer = link + "?ref=" + getString(R.string.appuser) + "&app=bebek";
                db.openLink(getActivity(), gidilecekyer);
            }
        });
        Button btn_tum_kayitlar = mMainView.findViewById(R.id.btn_tum_kayitlar);
        btn_tum_kayitlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the same list as grid id 6, with aracId 1001 but without the "islem"
                // extra.
                Intent ara_list = new Intent(getActivity(), arac_list.class);
                ara_list.putExtra("aracId", "1001");
                startActivity(ara_list);
            }
        });
        aylikGelisimrela = mMainView.findViewById(R.id.aylikGelisimLink);
        aylikGelisimrela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Passes tur "4" with gecenAy as text. The other three links pass tur "2" and "1"
                // with gecenHafta, and tur "3" with gecenGun.
                Intent ortakFragmentActivity = new Intent(getActivity(), OrtakFragmentActivity.class);
                ortakFragmentActivity.putExtra("tur", "4");
                ortakFragmentActivity.putExtra("kacinci", String.valueOf(gecenAy));
                startActivity(ortakFragmentActivity);
            }
        });
        RelativeLayout haftaninIpucuLink = mMainView.findViewById(R.id.haftaninIpucuLink);
        haftaninIpucuLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // tur "2" with the week count taken at click time.
                Intent ortakFragmentActivity = new Intent(getActivity(), OrtakFragmentActivity.class);
                ortakFragmentActivity.putExtra("tur", "2");
                ortakFragmentActivity.putExtra("kacinci", String.valueOf(gecenHafta));
                startActivity(ortakFragmentActivity);
            }
        });
        RelativeLayout haftaninGelisimBilgisiLink = mMainView.findViewById(R.id.haftaninGelisimBilgisiLink);
        haftaninGelisimBilgisiLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // tur "1", also with gecenHafta.
                Intent ortakFragmentActivity = new Intent(getActivity(), OrtakFragmentActivity.class);
                ortakFragmentActivity.putExtra("tur", "1");
                ortakFragmentActivity.putExtra("kacinci", String.valueOf(gecenHafta));
                startActivity(ortakFragmentActivity);
            }
        });
        LinearLayout linearhaftaninsorusu = mMainView.findViewById(R.id.lineearhaftaninsorusu);
        linearhaftaninsorusu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // tur "3" with gecenGun. onResume hides the related row once gecenGun exceeds 373,
                // but this card stays wired.
                Intent ortakFragmentActivity = new Intent(getActivity(), OrtakFragmentActivity.class);
                ortakFragmentActivity.putExtra("tur", "3");
                ortakFragmentActivity.putExtra("kacinci", String.valueOf(gecenGun));
                startActivity(ortakFragmentActivity);
            }
        });

        final LinearLayout sosyalmedyakapat = mMainView.findViewById(R.id.sosyalmedyakapat);
        sosyalmedyakapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the social-media prompt state in the DAO and hides the row at once,
                // without waiting for a reload.
                db.resetSocialMediaPrompt(getActivity());
                mMainView.findViewById(R.id.sosyalmedyasatiri).setVisibility(View.GONE);
            }
        });

        final Button reklam_hayir_buton = mMainView.findViewById(R.id.reklam_hayir_button);
        reklam_hayir_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the ad prompt preferences and hides the row.
                db2.resetAdPrefs(getActivity());
                mMainView.findViewById(R.id.reklamkaldirsatiri).setVisibility(View.GONE);
            }
        });
        final Button reklam_kaldir_buton = mMainView.findViewById(R.id.reklam_evet_button);
        reklam_kaldir_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the same preferences, then opens the purchase screen. This handler does
                // not hide the row.
                db2.resetAdPrefs(getActivity());
                Intent satinalintent = new Intent(getActivity(), satinalma.class);
                startActivity(satinalintent);
            }
        });

        LinearLayout instagrambegenmeline = mMainView.findViewById(R.id.instagrambegenmeline);
        instagrambegenmeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage limits the intent to the native app. If that app is absent,
                // startActivity throws ActivityNotFoundException, and the catch opens the web
                // profile with no package restriction.
                Uri uri = Uri.parse("http://instagram.com/_u/exampleparents");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/exampleparents")));
                }
            }
        });
        LinearLayout facebookbegenmeline = mMainView.findViewById(R.id.facebookbegenmeline);
        facebookbegenmeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks whether the package is installed through the application info. Only this
                // flag decides whether an intent is started at all.
                boolean installed = false;
                try {
                    getActivity().getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                Intent intent;
                try {
                    getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("fb://page/000000000000000"));
                    // sayfa adresinin sonundaki sayı sayfayı tanıyor
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/exampleparents"));
                }
                // The chosen intent starts only when the package was found; otherwise a short
                // toast appears.
                if (installed) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "facebook app not installing", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // With ads disabled, the space reserved for ads is removed from the layout.
        if (!db2.isAdEnabled()) {
            mMainView.findViewById(R.id.reklambosluk).setVisibility(View.GONE);

        }
        progress_bar = mMainView.findViewById(R.id.progress_bar);
        recyclerView = (RecyclerView) mMainView.findViewById(R.id.recycler_view);
        FragmentActivity activityi = getActivity();
        // Starts the chain: syncCheckUrl probes the feed, and its onPostExecute either hides the
        // feed table or starts MyAwesomeAsyncTask. Both run on AsyncTask's default serial
        // executor.
        new syncCheckUrl(activityi, mMainView).execute();

        return mMainView;
    }

    /**
     * Recomputes the ages, then refreshes the typewriter line, the daily question, the counters,
     * the fonts, the headings, the photo and today's summaries. It relies on mMainView, which
     * onCreateView sets before any resume.
     */
    private void onresumedeyuklenecekler() {

        gecenAy = db2.getAgeInUnit("ay");
        gecenHafta = db2.getAgeInUnit("hafta");
        gecenGun = db2.getAgeInUnit("gun");
        // Kept in a field; the age dialog computes the same value again when opened.
        kalangun = sonAydaGecenGun();


        mTextView = mMainView.findViewById(R.id.tagline_typewriter);
        mTextView.setText("");
        mTextView.setCharacterDelay(60);
        // gecenAy + 1 is summed as integers before any string is joined, so gecenAy 3 gives "4
        // aylık olmasına …", not "31".
        mTextView.animateText(gecenAy + 1 + " aylık olmasına " + String.valueOf(db2.getDayDifference()) + " gün kaldı");

        // With gecenGun 0 the title of article 1 of type "3" is shown with the first-day heading.
        // Otherwise the article numbered gecenGun is used, e.g. day 45 gives article "45".
        if (gecenGun == 0) {
            TextView tvgununsorusubaslik = mMainView.findViewById(R.id.tvgununsorusu);
            tvgununsorusubaslik.setText(db.getArticleTitle(String.valueOf(1), "3"));
            tvgununsorusubaslik = mMainView.findViewById(R.id.tvgununsorusubaslik);
            tvgununsorusubaslik.setText(getString(R.string.ilkgununsorusu));
        } else {
            TextView tvgununsorusubaslik = mMainView.findViewById(R.id.tvgununsorusu);
            tvgununsorusubaslik.setText(db.getArticleTitle(String.valueOf(gecenGun), "3"));
            tvgununsorusubaslik = mMainView.findViewById(R.id.tvgununsorusubaslik);
            tvgununsorusubaslik.setText(getString(R.string.haftaninsorusudegiskenli, String.valueOf(gecenGun)));
        }
        TableRow tb = mMainView.findViewById(R.id.gunluksorusatiritable);
        // Past day 373 the daily-question row and the weekly development link are hidden. They are
        // not shown again in this view when the value drops.
        if (gecenGun > 373) {
            tb.setVisibility(View.GONE);
            mMainView.findViewById(R.id.haftaninGelisimBilgisiLink).setVisibility(View.GONE);
        }
        TextView home_gun_sayisi = mMainView.findViewById(R.id.home_gun_sayisi);
        // The counter shows the number followed by a dot, e.g. 45 gives "45.". The next counter
        // shows gecenAy the same way.
        home_gun_sayisi.setText(String.valueOf(gecenGun) + ".");

        home_gun_sayisi.setTypeface(type_ustbuyuk);

        TextView home_hafta_sayisi = mMainView.findViewById(R.id.home_hafta_sayisi);
        home_hafta_sayisi.setText(String.valueOf(gecenAy) + ".");

        home_hafta_sayisi.setTypeface(type_ustbuyuk);
        TextView tvhaftayazi = mMainView.findViewById(R.id.haftayazi);
        tvhaftayazi.setTypeface(type_gab);

        TextView tvgunyazi = mMainView.findViewById(R.id.gunyazi);
        tvgunyazi.setTypeface(type_gab);

        TextView gelisimbilgisibaslik = mMainView.findViewById(R.id.gelisimbilgisibaslik);
        // Both headings format a resource string with gecenHafta as text.
        gelisimbilgisibaslik.setText(getActivity().getString(R.string.buhaftaningelisimbilgisi, String.valueOf(gecenHafta)));

        TextView ipucubaslik = mMainView.findViewById(R.id.ipucubaslik);
        ipucubaslik.setText(getActivity().getString(R.string.buhaftaninipucu, String.valueOf(gecenHafta)));

        // Reloads the photo so that a change made in settings appears. verileridoldur then
        // refreshes today's summaries.
        profil_resmi_yukle();
        verileridoldur();
    }

    /**
     * Fills today's summary. For each record type it shows the section only when today's count, at
     * day offset 0, is above zero. If no type has records, only the empty view is shown.
     */
    private void verileridoldur() {
        tanimlamalar();
        verivarmi = false;

        // The visibility check uses the id looked up by name, "emzirme", while the text below uses
        // the fixed id "1". The other types follow the same pattern with "2", "7", "4", "3", "8"
        // and "10".
        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("emzirme")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            emzirme_view.setVisibility(View.VISIBLE);
            // The sum is multiplied by 1000 before formatDuration, e.g. 90 becomes 90000. trim
            // removes the surrounding spaces from the result.
            emzirme_bilgi.setText(getString(R.string.emzirme) + ": " + db2.countTypeOnDayOffset("1", Integer.parseInt("0")) + " defa ("
                    + db2.formatDuration(db2.sumSubtypeOnDayOffset("1", Integer.parseInt("0")) * 1000).trim() + ")");
        }
        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("biberon")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            biberon_view.setVisibility(View.VISIBLE);
            // Shows the count and the summed amount followed by "ml", e.g. 3 records with a sum of
            // 240 give "… 3 defa (240 ml)".
            biberon_bilgi.setText(getString(R.string.biberon) + ": " + db2.countTypeOnDayOffset("2", Integer.parseInt("0"))
                    + " defa (" + db2.sumSubtypeOnDayOffset("2", Integer.parseInt("0")) + " ml)");
        }
        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("sagma")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            sagma_view.setVisibility(View.VISIBLE);
            sagma_bilgi.setText(getString(R.string.sut_sagma) + ": " + db2.countTypeOnDayOffset("7", Integer.parseInt("0"))
                    + " defa (" + db2.sumSubtypeOnDayOffset("7", Integer.parseInt("0")) + " ml)");
        }

        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("uyku")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            uyku_view.setVisibility(View.VISIBLE);
            uyku_bilgi.setText(getString(R.string.uyku) + ": " + db2.countTypeOnDayOffset("4", Integer.parseInt("0")) + " defa ("
                    + db2.formatDuration(db2.sumSubtypeOnDayOffset("4", Integer.parseInt("0")) * 1000) + ")");
        }
        // Besides the total, three subtype counts are shown as bare numbers, each found by looking
        // up the id for BezCisli, BezKarisik and BezKakali.
        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("bez")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            bez_view.setVisibility(View.VISIBLE);
            bez_bilgi.setText(getString(R.string.bez) + ": " + db2.countTypeOnDayOffset("3", Integer.parseInt("0")) + " defa");
            bezcislili_bilgi.setText("" + db2.countSubtypeOnDayOffset(String.valueOf(db.getVehicleId("BezCisli")),
                    Integer.parseInt("0")));
            bezkarisik_bilgi.setText("" + db2.countSubtypeOnDayOffset(String.valueOf(db.getVehicleId("BezKarisik")),
                    Integer.parseInt("0")));
            bezkakali_bilgi.setText("" + db2.countSubtypeOnDayOffset(String.valueOf(db.getVehicleId("BezKakali")),
                    Integer.parseInt("0")));
        }
        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("banyo")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            banyo_view.setVisibility(View.VISIBLE);
            banyo_bilgi.setText(getString(R.string.banyo) + ": " + db2.countTypeOnDayOffset("8", Integer.parseInt("0")) + " defa");
        }
        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("ates")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            ates_view.setVisibility(View.VISIBLE);
            ates_bilgi.setText(getString(R.string.ates) + ": " + db2.countTypeOnDayOffset("10", Integer.parseInt("0")) + " defa");
        }

        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("aktivite")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            aktivite_view.setVisibility(View.VISIBLE);
            // Here all three calls use the id looked up for "aktivite", and the duration goes
            // through the same ×1000 scaling and trim as above.
            aktivite_bilgi.setText(getString(R.string.aktivite) + ": " + db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("aktivite")), Integer.parseInt("0")) +
                    " defa (" + db2.formatDuration(db2.sumSubtypeOnDayOffset(String.valueOf(db.getVehicleId("aktivite")), Integer.parseInt("0")) * 1000).trim() + ")");

        }
        // Looked up with the capitalised key "Mama". The count text uses the same looked-up id.
        if (db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("Mama")), Integer.parseInt("0")) > 0) {
            verivarmi = true;
            mama_view.setVisibility(View.VISIBLE);
            mama_bilgi.setText(getString(R.string.mama) + ": " + db2.countTypeOnDayOffset(String.valueOf(db.getVehicleId("Mama")), Integer.parseInt("0")) + " defa");
        }
        // The empty view is shown only when no section above was filled on this pass.
        if (!verivarmi) {
            veri_yok_view.setVisibility(View.VISIBLE);
        } else
            veri_yok_view.setVisibility(View.GONE);
    }

    /**
     * Days past the last whole month of age: the days part of a months+days period from the
     * stored birth date (dd.MM.yyyy) to now.
     */
    private int sonAydaGecenGun() {
        // parseDateTime throws IllegalArgumentException if the stored text does not match
        // dd.MM.yyyy.
        DateTime dogum = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(db2.getBabyField("dogum_tarihi"));
        // Only months and days are allowed, so surplus days are never folded into weeks or years.
        // For example, a birth date of 10.01 with today 25.03 gives 2 months and 15 days, so the
        // method returns 15.
        PeriodType aygun = PeriodType.forFields(new DurationFieldType[]{DurationFieldType.months(), DurationFieldType.days()});
        return new Period(dogum, DateTime.now(), aygun).getDays();
    }

    /**
     * Assigns every summary view from mMainView. It runs at the start of every verileridoldur
     * call, so the references always come from the current view.
     */
    private void tanimlamalar() {
        veri_yok_view = mMainView.findViewById(R.id.veri_yok_view);

        not_view = mMainView.findViewById(R.id.not_view);
        not_bilgi = mMainView.findViewById(R.id.not_bilgi);

        mama_view = mMainView.findViewById(R.id.mama_view);
        mama_bilgi = mMainView.findViewById(R.id.mama_bilgi);

        emzirme_view = mMainView.findViewById(R.id.emzirme_view);
        emzirme_bilgi = mMainView.findViewById(R.id.emzirme_bilgi);

        biberon_view = mMainView.findViewById(R.id.biberon_view);
        biberon_bilgi = mMainView.findViewById(R.id.biberon_bilgi);

        sagma_view = mMainView.findViewById(R.id.sagma_view);
        sagma_bilgi = mMainView.findViewById(R.id.sagma_bilgi);

        uyku_view = mMainView.findViewById(R.id.uyku_view);
        uyku_bilgi = mMainView.findViewById(R.id.uyku_bilgi);

        bez_view = mMainView.findViewById(R.id.bez_view);
        bez_bilgi = mMainView.findViewById(R.id.bez_bilgi);
        bezcislili_bilgi = mMainView.findViewById(R.id.bezcislili_bilgi);
        bezkakali_bilgi = mMainView.findViewById(R.id.bezkakali_bilgi);
        bezkarisik_bilgi = mMainView.findViewById(R.id.bezkarisik_bilgi);

        banyo_view = mMainView.findViewById(R.id.banyo_view);
        banyo_bilgi = mMainView.findViewById(R.id.banyo_bilgi);

        ates_view = mMainView.findViewById(R.id.ates_view);
        ates_bilgi = mMainView.findViewById(R.id.ates_bilgi);

        aktivite_view = mMainView.findViewById(R.id.aktivite_view);
        aktivite_bilgi = mMainView.findViewById(R.id.aktivite_bilgi);

    }


    /**
     * Assigns profile_image and loads the stored photo into it. Any exception thrown while loading
     * falls back to the add_photo drawable.
     */
    private void profil_resmi_yukle() {
        profile_image = mMainView.findViewById(R.id.profile_image);
        try {
            profile_image.setImageBitmap(db2.loadBabyPhoto());
        } catch (Exception e) {
            profile_image.setImageResource(R.drawable.add_photo);
        }
    }


    /**
     * Loads the home-screen rows into arrData and puts a new ImageAdapter on gView1.
     * setExpanded(true) is set before the adapter, as it is for the dialog grid.
     */
    private void anasayfaaracyukle() {
        arrData = db.getHomeScreenItems(1);
        gView1 = mMainView.findViewById(R.id.gridView1);
        gView1.setExpanded(true);
        gView1.setAdapter(new ImageAdapter(getActivity(), arrData));
    }


    /**
     * Binds each home-grid cell to a row of the array: column 1 gives the label and column 2 the
     * drawable name.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        private String[][] lis;

        public ImageAdapter(Context c, String[][] list) {
            context = c;
            lis = list;
        }

        public int getCount() {
            return lis.length;
        }

        /**
         * Returns the position rather than the row; the click listener reads arrData directly
         * instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gView;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses a recycled cell when the grid offers one; otherwise it inflates a new one.
            if (convertView == null) {
                // Inflated with a null parent, so any layout_ attributes on the root of the cell
                // layout are not applied.
                gView = inflater.inflate(R.layout.z_showaraclaranasayfa, null);
            } else {
                gView = (View) convertView;
            }
            TextView gridtextView = gView.findViewById(R.id.textView1);
            gridtextView.setText(lis[position][1].toString());
            ImageView gridimageView = gView.findViewById(R.id.imageView1);
            // Resolves the drawable by its name at runtime. getIdentifier returns 0 when no
            // drawable has that name.
            int drawableResourceId = getResources().getIdentifier(lis[position][2].toString(), "drawable", getActivity().getPackageName());
            gridimageView.setImageResource(drawableResourceId);

            return gView;
        }
    }


    /**
     * Binds each dialog cell to a Switch labelled with column 1 and checked from the stored flag.
     * It reads the flag again each time a cell is bound, so switches always follow the store.
     */
    public class GridAdapter extends BaseAdapter {
        private Context context;
        private String[][] lis_arac;

        public GridAdapter(Context c, String[][] list) {
            context = c;
            lis_arac = list;
        }

        public int getCount() {
            return lis_arac.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gView;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                gView = inflater.inflate(R.layout.z_grid_arac_sira_item, null);
            } else {
                gView = (View) convertView;
            }
            // The switch has the same id that the dialog's item listener looks up to call
            // performClick.
            Switch sw_beslenme = (Switch) gView.findViewById(R.id.sw_beslenme);
            sw_beslenme.setText(lis_arac[position][1].toString());
            // The switch is checked only when the stored ana_eqkran flag is 1, also on a reused
            // cell; a non-numeric value makes parseInt throw.
            int durum = Integer.parseInt(db.getVehicleField(Integer.parseInt(lis_arac[position][0]), "ana_ekran"));
            sw_beslenme.setChecked(durum == 1);
            ImageView gridimageView = gView.findViewById(R.id.imageView1);
            // Same runtime name lookup as ImageAdapter, using column 2.
            int drawableResourceId = getResources().getIdentifier(lis_arac[position][2].toString(), "drawable", getActivity().getPackageName());
            gridimageView.setImageResource(drawableResourceId);

            return gView;
        }
    }

    /**
     * Probes the feed URL in the background, and on the main thread either hides the feed table or
     * starts the download task.
     */
    private class syncCheckUrl extends AsyncTask<Void, Void, Void> {

        public syncCheckUrl(Context activity, View view) {
            this.view = view;
        }

        private View view;

        @Override
        protected void onPreExecute() {
        }

        /**
         * A plain GET connection, used only for its status code. The body is never read.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            HttpURLConnection urlc = null;
            try {
                URL url = new URL(RSS_URL);
                urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestMethod("GET");
                urlc.connect();
                // getResponseCode returns -1 when the reply is not valid HTTP. Since -1 is below
                // 400, that case also goes on to the download.
                responseCode = urlc.getResponseCode();
            } catch (Exception e) {

            } finally {
                // Runs whether or not the request threw, and releases the connection if one was
                // opened.
                if (urlc != null) {
                    urlc.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread. 400 and above, including the initial 404 left by a failed
            // request, hides the feed table; anything else starts the download.
            if (responseCode >= 400) {
                mMainView.findViewById(R.id.tablesoru).setVisibility(View.GONE);
            } else {
                FragmentActivity activityi = getActivity();
                new MyAwesomeAsyncTask(activityi, mMainView).execute();
            }
        }
    }

    /**
     * Downloads and parses the feed on a background thread, then fills recyclerView on the main
     * thread.
     */
    private class MyAwesomeAsyncTask extends AsyncTask<Void, Void, Void> {
        private Context contex;
        private View view;

        public MyAwesomeAsyncTask(Context activity, View view) {
            this.contex = activity;
            this.view = view;
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress bar on the main thread before the background work starts;
            // onPostExecute hides it again.
            progress_bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // A new parser is built on each run from the feed URL and the context, and
                // downloadXML is called on this background thread.
                pullAndParseXML = new PullParseXML(RSS_URL, contex);
                pullAndParseXML.downloadXML();
                while (pullAndParseXML.parsingComplete) ;
                // The first parsed entry is the channel's own, so the list shows the feed's items.
                // If the download fails before the channel is read, subList(1, 0) throws, the
                // catch swallows it, and haberList keeps its earlier value, which may be null.
                haberList = (pullAndParseXML.getPostList()).subList(1, pullAndParseXML.getPostList().size());
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the main thread. A new adapter and layout manager replace any earlier ones,
            // the news click listener is attached, and the progress bar is hidden.
            adp = new HaberAdapter(getActivity(), haberList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(contex);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adp);
            adp.setOnItemClickListener(onItemNewsClickListener);
            super.onPostExecute(result);
            progress_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume always refreshes after onCreateView, so returning from any screen opened here
        // updates the ages, the photo and today's summaries.
        onresumedeyuklenecekler();
    }

}
