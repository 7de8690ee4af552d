/*
 * Builds a tools menu in which each row launches another screen or an external page, with some
 * screens told what to show through string extras. Two stores live for the fragment's lifetime,
 * opened in onCreate and closed in onDestroy: DAO opens links, and RecordStore answers whether ads
 * are on. That ad flag picks the referral tag added to the site address and also decides whether
 * the ad area is hidden.
 */
package com.calrefen.bebektakibi.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.OrtakFragmentActivity;
import com.calrefen.bebektakibi.activity.asi_list;
import com.calrefen.bebektakibi.activity.geceLambasi;
import com.calrefen.bebektakibi.activity.not_list;
import com.calrefen.bebektakibi.activity.tarif_list;
import com.calrefen.bebektakibi.database.DAO;
import app.tracker.RecordStore;
import com.calrefen.bebektakibi.music.act_music;
import com.calrefen.bebektakibi.percentil.ps_activity;

public class AraclarFragment extends Fragment {
    private View view;
    private RelativeLayout bebek_nennileri, bebek_burclari, btn_notekle, tansiyontakiprela, btn_kilo,
            sorucevaprelative, gecelambasi, bebek_sesleri, tariflerrela;

    RecordStore db2;
    DAO db;
    String sitelinki = "";

    public AraclarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores are opened here and closed together in onDestroy; onCreateView and the click
        // handlers use them, so they must be open before any view exists.
        db = new DAO(getActivity());
        db.openDatabase();
        db2 = new RecordStore(getActivity());
        db2.openWritableDb();
        if (getArguments() != null) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        db.close();
        db2.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_araclar, container, false);

        bebek_nennileri = view.findViewById(R.id.bebek_nennileri);
        bebek_nennileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), act_music.class);
                startActivity(intent);
            }
        });

        bebek_burclari = view.findViewById(R.id.btn_bebek_burclari);
        bebek_burclari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), OrtakFragmentActivity.class);
                // Both extras are Strings, not ints, so a reader calling getIntExtra would get its
                // default value instead of these.
                intent.putExtra("tur", "7");
                intent.putExtra("kacinci", "1");
                startActivity(intent);
            }
        });
        btn_notekle = view.findViewById(R.id.btn_notekle);
        btn_notekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), not_list.class);
                // islem is likewise sent as the String "0", not as a number.
                intent.putExtra("islem", "0");
                startActivity(intent);
            }
        });


        gecelambasi = view.findViewById(R.id.btn_gecelambasi);
        gecelambasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), geceLambasi.class);
                startActivity(intent);
            }
        });

        tariflerrela = view.findViewById(R.id.tariflerrela);
        tariflerrela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), tarif_list.class);
                startActivity(intent);
            }
        });

        RelativeLayout btn_asitakvimi = view.findViewById(R.id.btn_asitakvimi);
        btn_asitakvimi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), asi_list.class);
                startActivity(intent);
            }
        });

        RelativeLayout btn_ps = view.findViewById(R.id.btn_ps);
        btn_ps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ps_activity.class);
                startActivity(intent);
            }
        });

        sorucevaprelative = view.findViewById(R.id.sorucevaprelative);
        sorucevaprelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String geneladres = getString(R.string.siteadresi);
                String siteadresi;
                // With ads off, the reklamsizref resource is appended as the ref value, otherwise
                // appuser; for a base address X, the result is X?ref= followed by that string.
                if (db2.isAdEnabled() == false) {
                    siteadresi = geneladres + "?ref=" + getString(R.string.reklamsizref);
                } else {
                    siteadresi = geneladres + "?ref=" + getString(R.string.appuser);
                }
                db.openLink(getActivity(), siteadresi);
            }
        });

        LinearLayout instagram = view.findViewById(R.id.instagrambegenmeline);
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://instagram.com/_u/examplepage");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                // Restricting the intent to the Instagram package makes startActivity throw
                // ActivityNotFoundException when that app is absent, which sends control to the
                // browser fallback below.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/examplepage")));

                }
            }
        });

        LinearLayout facebook = view.findViewById(R.id.facebookbegenmeline);
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                boolean installed = isAppInstalled();

                Intent i;

                try {
                    getActivity().getPackageManager().getPackageInfo
                            ("com.facebook.katana", 0);
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                } catch (Exception e) {

                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                }

                if (installed) {
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(),"facebook app not installing",Toast.LENGTH_SHORT).show();
                }

            }
        });


        final LinearLayout reklambosluk = view.findViewById(R.id.reklambosluk);
        // GONE rather than INVISIBLE removes the ad area from layout, so the surrounding views
        // take up its space when ads are disabled.
        if (!db2.isAdEnabled()) {
            reklambosluk.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * Asks the package manager for the Facebook app's info; a NameNotFoundException means the app
     * is not installed, so the result is false.
     */
    public boolean isAppInstalled() {
        boolean installed;
        try {
            getActivity().getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Returns true only when an active network exists and is connected or connecting;
     * getActiveNetworkInfo returns null with no active network, and the first check catches that
     * before the second call.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().getBaseContext().CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public void onButtonPressed(Uri uri) {

    }


}
