/*
 * Shows a grid of categories read from the DAO, where each cell shows a title and a drawable
 * looked up by name. Tapping a cell opens List_yazilar with that row's first two columns as
 * extras. onCreateView opens both the DAO and the RecordStore, and onDestroyView closes them. The
 * ad container is shown or hidden from RecordStore's isAdEnabled flag.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.tracker.RecordStore;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.List_yazilar;
import com.calrefen.bebektakibi.database.DAO;

public class CategoryFragment extends Fragment {
    private View rootView;
    /**
     * Each row holds column 0, passed on as "kategori"; column 1, shown as the cell text and
     * passed as "baslik"; and column 2, a drawable name. The adapter and the click listener share
     * this one array, so grid positions map straight to rows.
     */
    String[][] categories;
    RecordStore stats;
    com.calrefen.bebektakibi.database.DAO dao;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);



        // Opened in onCreateView so each view creation is paired with the close in onDestroyView;
        // a view that is rebuilt reopens both stores.
        dao = new DAO(getActivity());
        dao.openDatabase();

        stats = new RecordStore(getActivity());
        stats.openWritableDb();


        categories = dao.getCategories();

        GridView grid = (GridView) rootView.findViewById(R.id.gridCategory);
        grid.setAdapter(new CategoryAdapter(getActivity(), categories));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View v,
                                                                int position, long id) {

                                            Intent i = new Intent(getActivity(), List_yazilar.class);
                                            // position indexes categories directly, which holds
                                            // because the adapter's count is categories.length and
                                            // it keeps rows in array order.
                                            i.putExtra("kategori", categories[position][0].toString());
                                            i.putExtra("baslik", categories[position][1].toString());
                                            startActivity(i);
                                        }
                                    }
        );


        {
            RelativeLayout adLayout = (RelativeLayout) rootView.findViewById(R.id.ads);
            if (!stats.isAdEnabled()) {
                adLayout.setVisibility(View.GONE);
            } else {
                adLayout.setVisibility(View.VISIBLE);
            }

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the two stores opened in onCreateView.
        dao.close();
        stats.close();
    }


    public class CategoryAdapter extends BaseAdapter {


        private Context context;
        private String[][] items;

        /**
         * The months parameter carries the category rows, which are kept as the adapter's items.
         */
        public CategoryAdapter(Context context, String[][] months) {

            this.context = context;
            this.items = months;
        }

        public int getCount() {

            return items.length;
        }

        public Object getItem(int position) {

            return position;
        }

        public long getItemId(int position) {

            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text;
            ImageView image;
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Only a null convertView is inflated; recycled cells are reused, and both the text
            // and the image are set on every call so a reused cell never keeps an earlier row's
            // content.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.category_list, null);
            }
            text = (TextView) convertView
                    .findViewById(R.id.category_TextView);
            text.setText(items[position][1].toString());
            image = (ImageView) convertView
                    .findViewById(R.id.category_ImageView);
            // getIdentifier looks up column 2 as a drawable resource name in the activity's
            // package and returns 0 when there is no drawable of that name.
            int id = getResources().getIdentifier(items[position][2].toString(), "drawable", getActivity().getPackageName());
            image.setImageResource(id);


            return convertView;
        }

    }

}
