/*
 * Displays the general sound category from the DAO in an expandable grid and plays the tapped
 * entry through the hosting act_music activity. onCreate opens the DAO and records a view event,
 * and onCreateView then fetches the sesler rows and attaches SoundAdapter plus a tap handler.
 * Selection state lives in the default SharedPreferences shared with the adapter. A tap writes its
 * index to sesler_aktif_id and resets the other categories' keys, and the adapter draws the
 * matching position with selected_bg.
 */
package sounds;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.calrefen.bebektakibi.music.act_music;
import com.calrefen.bebektakibi.siniflar.ExpandableHeightGridView;

public class SoundsFragment extends Fragment {
  DAO dao;
  View view;
  /**
   * Column 1 is the label, column 2 the raw sound resource name and column 3 the drawable icon
   * name.
   */
  String[][] items;
  SharedPreferences preferences;
  /**
   * Taken from preferences in onCreateView and reused for every tap.
   */
  SharedPreferences.Editor editor;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dao = new DAO(getActivity());
    // Opened here because onCreateView reads the sound rows from dao.
    dao.openDatabase();
    FirebaseAnalytics mFirebaseAnalytics;
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    Bundle params = new Bundle();
    mFirebaseAnalytics.logEvent("sesler_view", params);
    Log.d("avent", "sesler_view: ");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_gridview, container, false);
    preferences = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
    editor = preferences.edit();

    items = dao.getSoundsByCategory("sesler");
    final ExpandableHeightGridView gridView = (ExpandableHeightGridView) view.findViewById(R.id.gridView1);
    gridView.setExpanded(true);
    SoundAdapter adapter = new SoundAdapter(getActivity(), items);
    gridView.setAdapter(adapter);


    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1,
                              int position, long arg3) {
        String url = items[position][0].toString();
        // Highlight the tapped item, reset the others and store it as the active sound.
        for (int i = 0; i < gridView.getCount(); i++) {
          if (i == position) {
            View layout = gridView.getChildAt(i);
            View img2 = layout.findViewById(R.id.ggImgSelect);
            img2.setBackgroundResource(R.drawable.selected_bg);
            // Resetting all three category keys to -1 before setting this one keeps a single
            // selection across categories. ses_turu 0 marks a general sound.
            editor.putInt("sesler_aktif_id", -1);
            editor.putInt("ninni_aktif_id", -1);
            editor.putInt("hayvan_aktif_id", -1);
            editor.putInt("ses_turu", 0);
            editor.putString("ses_adi", items[position][1]);

            editor.putInt("sesler_aktif_id", i);
            // Written synchronously with commit before playback begins.
            editor.commit();
          } else {
            View layout = gridView.getChildAt(i);
            View img2 = layout.findViewById(R.id.ggImgSelect);
            img2.setBackgroundResource(R.drawable.card_background);
          }

        }
        // The hosting activity has to be an act_music, or this cast throws ClassCastException.
        act_music ac = (act_music) getActivity();

        // Column 2 is turned into a raw resource id by name; getIdentifier returns 0 when the
        // resource is not found.
        ac.startSound(getActivity().getResources().getIdentifier(items[position][2], "raw", getActivity().getPackageName()));


      }
    });


    return view;
  }

  public class SoundAdapter extends BaseAdapter {

    private String[][] items;

    private Context context;

    public SoundAdapter(Context context, String[][] items) {
      this.context = context;
      this.items = items;
    }

    @Override
    public int getCount() {
      return items.length;
    }

    @Override
    public Object getItem(int p1) {
      // Yields the position rather than a row; the tap handler looks rows up in items directly.
      return p1;
    }

    @Override
    public long getItemId(int p1) {
      return p1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      View _v = convertView;
      if (_v == null) {
        // Inflates only when there is no recycled view; the fields set below overwrite whatever a
        // reused view showed.
        _v = inflater.inflate(R.layout.grid_sound_item, null);
      }
      TextView txt = (TextView) _v.findViewById(R.id.ggTxt);
      txt.setText(items[position][1].toString());
      ImageView img = (ImageView) _v.findViewById(R.id.ggImg);
      img.setVisibility(View.GONE);
      ImageView img2 = (ImageView) _v.findViewById(R.id.ggImgSelect);
      img2.setVisibility(View.VISIBLE);
      img2.setImageResource(getResources().getIdentifier(items[position][3].toString(), "drawable", getActivity().getPackageName()));
      // The -2 default and the -1 reset value never equal a position, so nothing is highlighted
      // until a sound is tapped. For example, after tapping row 2, only position 2 is drawn
      // selected.
      if (position == preferences.getInt("sesler_aktif_id", -2)) {
        img2.setBackgroundResource(R.drawable.selected_bg);
      } else {
        img2.setBackgroundResource(R.drawable.card_background);
      }

      return _v;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

  }

}
