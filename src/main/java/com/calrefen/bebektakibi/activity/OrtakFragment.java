/*
 * Shows one article screen for a baby tracker, chosen by the activity's "tur" extra and the
 * fragment's content string `mContent`. onCreate maps tur to a database category and a week
 * number. onCreateView loads the article from `DAO`, changes its headings, and for long texts
 * splits it around an in-text ad. It then fills the title and header image and wires copy and
 * share buttons. Both `DAO` and `RecordStore` are opened in onCreate, and onCreateView reads from
 * them, so onCreate must run first.
 */
package com.calrefen.bebektakibi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import app.tracker.RecordStore;
import com.calrefen.bebektakibi.siniflar.MyCustomPagerAdapter;

import java.util.Timer;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * bebeğin her türlü detayı anasayfa yani gelişim sayfasının detay bilgileri gösterilir.
 */
public final class OrtakFragment extends Fragment {
	private static final String KEY_CONTENT = "OrtakFragment:Content";

	DAO db;
	RecordStore db2;
	private String str_Content;
	private String str_Content_ek;
	private String str_Content_full;
	private TextView tv2, tv2_ek;
	private TextView yazibaslik;
	private View view;
	private MyCustomPagerAdapter myCustomPagerAdapter;
	private ViewPager pager;
	private ViewPager viewPager;

	SharedPreferences reklamlar;
	String resimler;
	String rakam_ek = "";

	int kacinci = 0;
	int tur = 0;
	int kategori = 1;//ay, gün, hafta diye tablolara ayrı ayrı bilgiler depolanmış o yüzden bunu da ayrı ayrı işleyeceğiz

	private String zamankavrami = "hafta";

	int[] images;
	FrameLayout frame;
	/**
	 * Set in onCreateView to whole weeks between the stored birth date and now.
	 */
	private int gecenHaftagercek;


	private String mContent = "???";
	private static final int KEY_CONTENT_hafta = 5;
	/**
	 * Week number from tur and `mContent`; kept across recreation through onSaveInstanceState.
	 */
	private int gecenHafta;

	public Timer swipeTimer = new Timer();
	private final Handler handler = new Handler();
	int currentPage = 0;

	// moves the image pager one page forward, wrapping back to the first page
	private final Runnable Update = new Runnable() {
		@Override
		public void run() {
			// Reset before the call so the index passed is always below images.length; with 3
			// images it shows 0, 1, 2, then 0 again.
			if (currentPage == images.length) {
				currentPage = 0;
			}
			viewPager.setCurrentItem(currentPage++, true);
		}
	};

	public OrtakFragment() {
	}

	/**
	 * Appending "" turns a null argument into the text "null", so `mContent` never holds null from
	 * here.
	 */
	public static OrtakFragment newInstance(String content) {
		OrtakFragment fragment = new OrtakFragment();
		fragment.mContent = content + "";
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUserVisibleHint(false);

		Intent intent = getActivity().getIntent();
		// Both extras arrive as strings and are parsed; a missing or non-numeric extra throws here
		// and stops creation.
		tur = Integer.parseInt(intent.getExtras().getString("tur"));
		kacinci = Integer.parseInt(intent.getExtras().getString("kacinci"));

		FirebaseCrashlytics.getInstance().setCustomKey("OrtakFragment", "tur:" + String.valueOf(tur) + "- kacinci:" + String.valueOf(kacinci));
		db = new DAO(getActivity());
		db.openDatabase();

		db2 = new RecordStore(getActivity());
		db2.openWritableDb();

		reklamlar = getActivity().getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);

		//daha önce bir hafta sıralaması ekranı mevcut ise eski hafta tekrar bağlanıyor
		if (savedInstanceState != null) {

			// The restored week is overwritten below for tur 1–5, 8 and 9; it stays in effect only
			// for 7, 1001 and unlisted values.
			gecenHafta = savedInstanceState.getInt("gecenHafta");

			mContent = savedInstanceState
				.getString("mContent");
		}
		if (tur == 1) { //gun
			zamankavrami = getString(R.string.gun);
			kategori = 1;
			// For tur 1, `mContent` is a day count that the database turns into a week.
			gecenHafta = db.getWeekFromDays(mContent);
		} else if (tur == 2) {  //hafta
			zamankavrami = getString(R.string.hafta);
			kategori = 2;
			gecenHafta = Integer.parseInt(mContent);
		} else if (tur == 3) { //ay
			zamankavrami = getString(R.string.ay);
			kategori = 3;
			// Months are turned into an approximate day count before the lookup: "2" gives 2*30-7
			// = 53 days.
			gecenHafta = db.getWeekFromDays(String.valueOf(Integer.parseInt(mContent) * 30 - 7));
		} else if (tur == 4) { //stk_agiri ADEDE GÖRE
			kategori = 4;
			gecenHafta = db.getWeekFromDays(mContent);
		} else if (tur == 5) { //stk_agiri aylara gore
			kategori = 5;
			gecenHafta = db.getWeekFromDays(mContent);
		} else if (tur == 7) { // bebek özellikleri/burç
			kategori = 7;
		} else if (tur == 8) { //haftanın meyvesi
			// Tur 8 and 9 map to database categories 19 and 26, not to their own numbers; any tur
			// not listed keeps category 1.
			kategori = 19;
			gecenHafta = Integer.parseInt(mContent);
		} else if (tur == 9) {
			kategori = 26;
			gecenHafta = Integer.parseInt(mContent);
		} else if (tur == 1001) { //hatırlatma id ye göre
			kategori = 1001;
		}


	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mContent", mContent);
		outState.putInt("gecenHafta", gecenHafta);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_gungundetay, container, false);

		DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
		DateTime to = DateTime.now();
		// The birth date must be stored as "dd.MM.yyyy"; any other form makes the Joda parser
		// throw and the view is not built.
		DateTime birthdate = formatter.parseDateTime(db2.getBabyField("dogum_tarihi"));
		int months = Months.monthsBetween(birthdate, to).getMonths();
		int weeks = Weeks.weeksBetween(birthdate, to).getWeeks();
		int days = Days.daysBetween(birthdate, to).getDays();

		// Only the week count is used later, here and in the tur 8 lookup of the current week's
		// text.
		gecenHaftagercek = weeks;


		tv2 = (TextView) view.findViewById(R.id.yaziicerik);
		tv2_ek = (TextView) view.findViewById(R.id.yaziicerik2);

		if (tur == 7) { // bebeğin burç ozellikleri db den çekiliyor
			str_Content_full = db.getArticleByTitle(mContent, String.valueOf(kategori));
		} else if (tur == 8) {  //güncel hafta yazısı text alanına gelmesi gerektiği gibi bunun da gelmesi sağlandı
			str_Content_full = (db.getBabyWeekField(String.valueOf(weeks), "aciklama")).trim();
		} else if (tur == 1001) {//hatırlatma id den çekerken olacak
			str_Content_full = db.getArticleHtml(Integer.parseInt(mContent), String.valueOf(kategori));
		} else {
			str_Content_full = (db.getArticleByName(mContent, String.valueOf(kategori)));
		}

		// Headings are changed before the length check, so the 200-character limit and the split
		// point count the changed tags.
		str_Content_full = basliklari_duzenle(str_Content_full);

		final TextView reklamyukleniyor = (TextView) view.findViewById(R.id.reklam_yukleniyor);
		// Day, week and month articles stay whole in tv2, and the ad goes below the text instead
		// of inside it.
		if (tur == 3 || tur == 2 || tur == 1) { // ay-hafta-gün
			str_Content = str_Content_full.trim();

			str_Content_ek = "";
			tv2_ek.setVisibility(View.GONE);

			//reklamlara başla
			if (db.isBanner250AdEnabled(getActivity())) {//admanager ayarı veri tabanında açık ise:
				try {
					AdManagerAdView mAdManagerAdView = (AdManagerAdView) view.findViewById(R.id.adManagerAdView_yazi_alti);
					mAdManagerAdView.setVisibility(View.VISIBLE);
					AdManagerAdRequest adRequestAdmanager = new AdManagerAdRequest.Builder().build();
					mAdManagerAdView.loadAd(adRequestAdmanager);


				} catch (Exception ecp) {
				}
			} else {//admob ayarı aktif ise:
				AdView mAdView = (AdView) view.findViewById(R.id.adViewbanner_yazi_alti_250);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);


			}


		} else {

			// Texts under 200 characters are not split; the loading label stays visible until the
			// ad's onAdLoaded hides it.
			if (str_Content_full.length() < 200) {
				str_Content = str_Content_full.trim();

				str_Content_ek = "";
				tv2_ek.setVisibility(View.GONE);

				reklamyukleniyor.setVisibility(View.VISIBLE);
				//reklamlara başla
				if (db.isBanner250AdEnabled(getActivity())) {//admanager ayarı veri tabanında açık ise:
					try {
						AdManagerAdView mAdManagerAdView = (AdManagerAdView) view.findViewById(R.id.adManagerAdView_yazi_ici);
						mAdManagerAdView.setVisibility(View.VISIBLE);
						AdManagerAdRequest adRequestAdmanager = new AdManagerAdRequest.Builder().build();
						mAdManagerAdView.loadAd(adRequestAdmanager);
						mAdManagerAdView.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
								reklamyukleniyor.setVisibility(View.GONE);
							}
						});

					} catch (Exception ecp) {
					}


				} else {//admob ayarı aktif ise:
					AdView mAdView = (AdView) view.findViewById(R.id.adViewbanner_300x250);
					mAdView.setVisibility(View.VISIBLE);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
					mAdView.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							reklamyukleniyor.setVisibility(View.GONE);
						}
					});

				}


			} else {
				reklamyukleniyor.setVisibility(View.VISIBLE);
				// Longer texts are split at a point at or after character 200; the second part
				// goes to str_Content_ek so the ad sits between the two parts.
				int kesilecek_alan = kesilecek_alani_bul(str_Content_full);
				str_Content = str_Content_full.substring(0, kesilecek_alan);


				str_Content_ek = str_Content_full.substring(kesilecek_alan, str_Content_full.length());

				if (db.isBanner250AdEnabled(getActivity())) {//admanager ayarı veri tabanında açık ise:
					try {
						AdManagerAdView mAdManagerAdView = (AdManagerAdView) view.findViewById(R.id.adManagerAdView_yazi_ici);
						mAdManagerAdView.setVisibility(View.VISIBLE);
						AdManagerAdRequest adRequestAdmanager = new AdManagerAdRequest.Builder().build();
						mAdManagerAdView.loadAd(adRequestAdmanager);

						mAdManagerAdView.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
								reklamyukleniyor.setVisibility(View.GONE);
							}
						});
					} catch (Exception ecp) {
					}
				} else {//admob
					AdView mAdView = (AdView) view.findViewById(R.id.adViewbanner_300x250);
					mAdView.setVisibility(View.VISIBLE);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
					mAdView.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							reklamyukleniyor.setVisibility(View.GONE);
						}
					});

				}


			}
		}


		// Only tur 7 shows both split parts; on API 24+ the flag form of fromHtml is used, older
		// systems use the one-argument form.
		if (tur == 7) {// bebeğin burç ozellikleri db den çekiliyor
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				tv2.setText(Html.fromHtml(str_Content, Html.FROM_HTML_MODE_LEGACY));
				tv2_ek.setText(Html.fromHtml(str_Content_ek, Html.FROM_HTML_MODE_LEGACY));
			} else {
				tv2.setText(android.text.Html.fromHtml(str_Content));
				tv2_ek.setText(Html.fromHtml(str_Content_ek));

			}
		} else if (tur == 8) {  //güncel hafta yazısı text alanına gelmesi gerektiği gibi bunun da gelmesi sağlandı
			tv2.setText((db.getBabyWeekField(String.valueOf(weeks), "aciklama")).trim());
		} else if (tur == 1001) { //hatırlatma icin id den gelecek
			// This local shadows the field, so tv2 gets the article as stored, without heading
			// changes or the split.
			String str_Content = db.getArticleHtml(Integer.parseInt(mContent), String.valueOf(kategori));

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				tv2.setText(Html.fromHtml(str_Content, Html.FROM_HTML_MODE_LEGACY));
			} else {
				tv2.setText(android.text.Html.fromHtml(str_Content));

			}



			yazibaslik = (TextView) view.findViewById(R.id.yazibaslik);
			yazibaslik.setText(mContent);

		} else {
			// Same shadowing: for all other tur values tv2 shows the full stored article, not the
			// first split part.
			String str_Content = (db.getArticleByName(mContent, String.valueOf(kategori)));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				tv2.setText(Html.fromHtml(str_Content, Html.FROM_HTML_MODE_LEGACY));
			} else {
				tv2.setText(android.text.Html.fromHtml(str_Content));

			}

		}

		ImageView image_ust = null;
		if (tur == 1) { //gun
			yazibaslik = (TextView) view.findViewById(R.id.yazibaslik);
			yazibaslik.setText(getString(R.string.haftadagelisim, String.valueOf(mContent)));
			image_ust = (ImageView) view.findViewById(R.id.beslenmeust);
			image_ust.setVisibility(View.VISIBLE);
			image_ust.setImageResource(R.drawable.bebekgelisimhafta);

		} else if (tur == 2) {  //hafta
			yazibaslik = (TextView) view.findViewById(R.id.yazibaslik);
			yazibaslik.setText(getString(R.string.haftaninipucudegiskenli, String.valueOf(mContent)));
			image_ust = (ImageView) view.findViewById(R.id.beslenmeust);
			image_ust.setVisibility(View.VISIBLE);
			image_ust.setImageResource(R.drawable.bebekipucu);
		} else if (tur == 3 || tur == 4) { //ay
			yazibaslik = (TextView) view.findViewById(R.id.yazibaslik);
			yazibaslik.setText(db.getArticleTitle(String.valueOf(mContent), String.valueOf(tur)));
			image_ust = (ImageView) view.findViewById(R.id.beslenmeust);
			image_ust.setVisibility(View.VISIBLE);
		} else if (tur == 7) { // bebek özellikleri/burç

			yazibaslik = (TextView) view.findViewById(R.id.yazibaslik);
			yazibaslik.setText(mContent + " " + getString(R.string.bebeginozellikleri));
			image_ust = (ImageView) view.findViewById(R.id.beslenmeust);
			image_ust.setVisibility(View.VISIBLE);
			image_ust.setImageResource(R.drawable.aracbebekburc);
		}


		TextView kopayala = (TextView) view.findViewById(R.id.txt_mesajkopyala);
		kopayala.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				kopyala();
			}
		});

		TextView txt_mesajipaylas = (TextView) view.findViewById(R.id.txt_mesajipaylas);
		txt_mesajipaylas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareText = new Intent(android.content.Intent.ACTION_SEND);
				shareText.setType("text/plain");


				// yazibaslik is only assigned for tur 1, 2, 3, 4, 7 and 1001; for other values it
				// is null and only the body is shared.
				String yazilacakmesaj = (yazibaslik != null ? yazibaslik.getText() + "\n" : "") + tv2.getText().toString().trim();
				shareText.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.paylasimbaslik));
				shareText.putExtra(android.content.Intent.EXTRA_TEXT, yazilacakmesaj);
				startActivity(Intent.createChooser(shareText, getString(R.string.paylas)));
			}
		});

		return view;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the inflated layout so it can be released while the fragment lives on; the click
		// listeners still use tv2 and yazibaslik.
		view = null;
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// A cancelled Timer cannot be scheduled again.
		swipeTimer.cancel();
	}


	/**
	 * Copies tv2 and tv2_ek joined with no separator plus a trailing newline. Below API 11 it uses
	 * the older text clipboard. Any exception, such as a null activity, shows the error snackbar
	 * instead.
	 */
	public void kopyala() {
		try {
			if (android.os.Build.VERSION.SDK_INT < 11) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
					getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(tv2.getText().toString().trim() + tv2_ek.getText().toString().trim() + "\n");
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
					getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData.newPlainText("text label", tv2.getText().toString().trim() + tv2_ek.getText().toString().trim() + "\n");
				clipboard.setPrimaryClip(clip);
			}
			Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.bebekmesajikopyalandi), Snackbar.LENGTH_SHORT).show();
		} catch (Exception e) {
			Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.birhatailekarsilasildi), Snackbar.LENGTH_SHORT).show();
		}
	}

	/**
	 * Maps every h1, h2 and h3 to h6. Order matters: h1 first becomes h3, and the later h3 step
	 * turns it into h6, so "<h1>A</h1>" ends as "<h6>A</h6>".
	 */
	private String basliklari_duzenle(String veri_) {
		String temizveri = veri_.replace("<h2>", "<h6>").replace("</h2>", "</h6>")
			.replace("<h1>", "<h3>").replace("</h1>", "</h3>")
			.replace("<h3>", "<h6>").replace("</h3>", "</h6>");

		return temizveri;
	}

	/**
	 * Finds where to split a text of at least 200 characters; shorter input makes the first
	 * substring throw. It searches only the part after character 200 and tries "</p>", then
	 * "<br><br>", then "<br>", then "<br />". A match is accepted only if its index is at most
	 * three quarters of that part's length. With no accepted match it uses the end, and it adds
	 * 200 back at the end.
	 */
	private int kesilecek_alani_bul(String alan) {
		alan = alan.substring(200, alan.length());
		int kesilecek_alan = alan.indexOf("</p>");
		// Example: a 1000-character text leaves an 800-character tail with limit 600. A "</p>" at
		// tail index 150 gives 350, while one at 700 is rejected. Integer division rounds the
		// limit down.
		if (kesilecek_alan>(alan.length()*3/4))
			kesilecek_alan =-1;
		if (kesilecek_alan == -1)
			kesilecek_alan = alan.indexOf("<br><br>");

		if (kesilecek_alan>(alan.length()*3/4))
			kesilecek_alan =-1;
		if (kesilecek_alan == -1)
			kesilecek_alan = alan.indexOf("<br>");
		if (kesilecek_alan>(alan.length()*3/4))
			kesilecek_alan =-1;
		if (kesilecek_alan == -1)
			kesilecek_alan = alan.indexOf("<br />");
		if (kesilecek_alan>(alan.length()*3/4))
			kesilecek_alan =-1;
		// With no accepted break the split falls at the very end, so the second part is empty and
		// only the ad follows the text.
		if (kesilecek_alan == -1)
			kesilecek_alan = alan.length();

		// The result is cut before the tag, so a matching "</p>" or "<br>" begins the second part.
		kesilecek_alan = kesilecek_alan +200;

		return kesilecek_alan;
	}
}
