/*
 * Shows a list of RecipeItem objects in one row layout, loading each row's picture with Glide and
 * reporting taps with the recipe's numeric id. Binding builds the drawable name from the item's
 * image name, parses the id once and installs a per-row listener on the recycled holder. The
 * holder's own click handler forwards to that per-row listener.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	// Fields

	RecipeClickListener listener;
	DAO dao;
	private final Context context;
	/**
	 * Each element must be a RecipeItem because onBindViewHolder casts it.
	 */
	private final List<Object> items;
	
	public RecipeAdapter(Context context, List<Object> items, RecipeClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		dao = new DAO(context);
		dao.openDatabase();
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int recordId;
		final RecipeViewHolder vh = (RecipeViewHolder) holder;
		int viewType = getItemViewType(position);
		RecipeItem record = (RecipeItem) items.get(position);
		String imgId = record.getImageName();
		Resources resources = context.getResources();
		// The drawable name is the prefix "tarif_" joined to the image name, e.g. image name "12"
		// looks up drawable "tarif_12"; an unknown name gives id 0.
		final int IconID = resources.getIdentifier("tarif_"+imgId , "drawable", context.getPackageName());


		vh.nameText.setText(record.getId());
		// The id must parse as a decimal integer or binding throws NumberFormatException; nameText
		// shows the same string.
		recordId = Integer.parseInt(record.getId());
		vh.titleText.setText(record.getTitle());
		vh.subtitleText.setText(record.getSubtitle());
		// Loads the resource by id, center-cropped, showing a half-size thumbnail first and
		// caching both the original and the transformed data on disk.
		Glide
			.with(context)
			.load(IconID)
			.centerCrop()
			.thumbnail(.5f)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(vh.iconView);
		// Set anew on each bind so a recycled holder reports the record now shown; the holder's
		// layout position is replaced by the captured id.
		vh.setClickListener(new RecipeClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				try{
					listener.onItemClick(view, recordId);
				}catch (Exception e){
					Log.e("RecipeAdapter", "Recipe click callback failed", e);
				}
			}
		});

	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return (new RecipeViewHolder(LayoutInflater
										   .from(parent.getContext())
										   .inflate(R.layout.recipe_list_row, parent, false)));
	}
	
	public class RecipeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private final TextView nameText;
		private final TextView titleText;
		private final TextView subtitleText;
		private final ImageView iconView;
		RecipeClickListener clickListener;
		
		RecipeViewHolder(View itemView) {
			super(itemView);
			nameText = itemView.findViewById(R.id.checkbox_id);
			titleText = itemView.findViewById(R.id.alert_item_title);
			subtitleText = itemView.findViewById(R.id.subtitle_text);
			iconView = itemView.findViewById(R.id.alert_item_image);
			itemView.setOnClickListener(this);
		}
		//event handler for interactions within a row
		public void setClickListener(RecipeClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View view) {
			// clickListener is null until the holder is first bound.
			clickListener.onItemClick(view, this.getLayoutPosition());
		}

	}
	
	// Callback for row clicks.
	public interface RecipeClickListener
	{
		/**
		 * Receives record ids, not positions, from this adapter's bind path.
		 */
		void onItemClick(View view, int position);
	}
}
