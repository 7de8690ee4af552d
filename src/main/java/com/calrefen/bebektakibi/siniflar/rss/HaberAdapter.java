/*
 * Binds a list of feed items to rows that show each item's title, answer text and how long ago it
 * was posted. Each row is inflated from item_feed, and its holder tags the row with itself and
 * attaches the shared click listener. The listener is read when a holder is built, so
 * setOnItemClickListener must be called before rows are created; holders built earlier keep the
 * listener they saw. On every bind, the posting time is parsed from the image url field and
 * compared with a shifted current time.
 */
package com.calrefen.bebektakibi.siniflar.rss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.bebektakibi.R;

import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class HaberAdapter extends RecyclerView.Adapter<HaberAdapter.MyViewHolder> {
    /**
     * The list is held by reference, so changes to the caller's list show up in the count and in
     * binding once the adapter is notified.
     */
    private List<HaberModel> postList;
    private View.OnClickListener mOnItemClickListener;
    private Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView feed_cat;
        TextView answer;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            feed_cat = (TextView) view.findViewById(R.id.feed_cat);
            answer = (TextView) view.findViewById(R.id.cevapsayisi);
            // Lets a click handler get back the holder, and with it the position, from the clicked
            // view's tag.
            itemView.setTag(this);
            itemView.setOnClickListener(mOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    public HaberAdapter(Context applicationContext, List<HaberModel> postList) {
       this.context=applicationContext;
       this.postList = postList;
    }

    @Override
    public HaberAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed, parent, false);
        return new HaberAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HaberAdapter.MyViewHolder holder, int position) {
        HaberModel post = postList.get(position);
        holder.title.setText(post.getTitle());
        holder.answer.setText(post.getAnswer());
        String dejtStartValue = "dd MMM yyyy HH:mm:ss";
        DateTimeFormatter formatter = DateTimeFormat.forPattern(dejtStartValue)
                .withLocale(Locale.ENGLISH);
        // the date is stored in the image url field, surrounded by extra characters
        LocalDateTime dateTime1 = LocalDateTime.parse(
                post.getImageUrl().substring(5,post.getImageUrl().length()-6),formatter
        );
        // Three hours behind the device clock plus one minute, because subtracting minus one
        // minute adds a minute.
        LocalDateTime dateTime2 = LocalDateTime.now().minusHours(3).minusMinutes(-1);

        Period period = new Period(dateTime1, dateTime2, PeriodType.time());
        // The period holds only time fields, so days and longer units are counted in the hours:
        // 1 day 2 hours shows "26 saat Once". The absolute value keeps a
        // negative hour count positive.
        long saat= Math.abs(period.getHours());
        long dakika=saat>0?period.getHours():period.getMinutes();
        String s="";
        if(saat>0) s=saat+" saat Once";
        else
            s= period.getMinutes()+" Dakika Once" ;

        holder.feed_cat.setText( s);

    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }
}
