/*
 * Binds a list of Record objects to rows of one inflated layout and turns row clicks into
 * callbacks that carry the record's numeric id instead of the row position. onCreateViewHolder
 * builds an ItemViewHolder that looks up its views once. onBindViewHolder fills those views,
 * resolves drawables by name and installs a fresh per-row listener that captures the parsed id.
 * The holder's own click handler forwards to that installed listener, which then calls the
 * listener passed to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	// Fields

	ItemClickListener listener;
	/**
	 * Created and opened in the constructor, so the database is opened for each adapter instance.
	 */
	DAO dao;
	private final Context context;
	/**
	 * Every element must be a Record, since onBindViewHolder casts each one; the caller's list is
	 * stored as given, so changes to it show after the usual notify calls.
	 */
	private final List<Object> items;
	
	public ItemAdapter(Context context, List<Object> items, ItemClickListener listener) {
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
		// Only one view type exists, which is why onCreateViewHolder ignores its viewType
		// argument.
		return 0;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int recordId;
		final ItemViewHolder vh = (ItemViewHolder) holder;
		int viewType = getItemViewType(position);
		Record record = (Record) items.get(position);
		String icon = record.getIcon();
		int var_more = record.getFooterFlag();
		Resources resources = context.getResources();
		// getIdentifier returns 0 when no drawable has that name, so a record with an unknown icon
		// name passes id 0 to setImageResource.
		final int IconID = resources.getIdentifier(icon , "drawable", context.getPackageName());
		final int dots = resources.getIdentifier("dots" , "drawable", context.getPackageName());

		// Any nonzero footer flag shows the footer; 0 uses GONE, so the footer takes no space
		// rather than leaving a blank gap.
		if(var_more != 0) {
			vh.footerText.setVisibility(View.VISIBLE);
		}else{
			vh.footerText.setVisibility(View.GONE);
		}

		vh.idText.setText(record.getId());
		// The id string must be a decimal integer or parseInt throws NumberFormatException and the
		// bind fails; it is parsed once here and captured by the listeners below.
		recordId = Integer.parseInt(record.getId());
		// Replaced on every bind because holders are recycled; the position the holder passes is
		// ignored and the captured id is sent instead, e.g. a tap on row 3 holding id "17" calls
		// listener.onItemClick(view, 17).
		vh.setClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				try{
					listener.onItemClick(view, recordId);
				}catch (Exception e){
					Log.e("ItemAdapter", "Row click failed", e);
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {
				try{
					listener.onItemLongClick(view, recordId);
					Toast.makeText(context, "bak", Toast.LENGTH_LONG).show();
				}catch (Exception e){

				}
			}
		});

		// Also set on each bind so a recycled row reports its current record; returning false
		// tells the view the long click was not consumed.
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				listener.onItemLongClick(view, recordId);
				return false;
			}
		});

		vh.dateText.setText(record.getDate());
		vh.titleText.setText(record.getTitle());
		vh.amountText.setText(record.getAmount());
		vh.noteText.setText(record.getNote());
		vh.extraText.setText(record.getExtra());
		vh.iconView.setImageResource(IconID);
		vh.deleteButton.setImageResource(dots);
		vh.footerText.setText(record.getFooter());

		// Checked after setText so the visibility follows the text just bound: an empty date hides
		// the date view.
		if (vh.dateText.getText().length() > 0) {
			vh.dateText.setVisibility(View.VISIBLE);
		} else {
			vh.dateText.setVisibility(View.GONE);
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return (new ItemViewHolder(LayoutInflater
										   .from(parent.getContext())
										   .inflate(R.layout.new_item_list_row, parent, false)));
	}
	
	/**
	 * Holds the row's views, found once per inflated layout, and the per-bind ItemClickListener
	 * that onClick calls.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private final TextView idText;
		private final TextView dateText;
		private final TextView titleText;
		private final TextView amountText;
		private final TextView extraText;
		private final ImageView iconView;
		private final ImageButton deleteButton;
		private final TextView footerText;
		private final TextView noteText;
		ItemClickListener clickListener;
		
		ItemViewHolder(View itemView) {
			super(itemView);
			idText = itemView.findViewById(R.id.checkbox_id);
			titleText = itemView.findViewById(R.id.alert_item_title);
			dateText = itemView.findViewById(R.id.alert_item_date);
			amountText = itemView.findViewById(R.id.vehcl_kilometre);
			noteText = itemView.findViewById(R.id.content_text);
			extraText = itemView.findViewById(R.id.checkbox_text);
			iconView = itemView.findViewById(R.id.alert_item_image);
			deleteButton = itemView.findViewById(R.id.button);
			footerText = itemView.findViewById(R.id.footerText);

			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reads the id back from idText, which onBindViewHolder filled, and reports
					// the button press to the adapter's listener as a long click with that record
					// id.
					listener.onItemLongClick(view,Integer.parseInt(idText.getText().toString()));
				}
			});

			itemView.setOnClickListener(this);
		}
		//event handler for interactions within a row
		public void setClickListener(ItemClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View view) {
			// clickListener stays null until onBindViewHolder first runs for this holder; the
			// layout position passed here is dropped by the listener installed there.
			clickListener.onItemClick(view, this.getLayoutPosition());
		}

		@Override
		public boolean onLongClick(View view) {
			clickListener.onItemLongClick(view, this.getLayoutPosition());
			return true;
		}
	}
	
	// Callbacks for row clicks and long clicks.
	public interface ItemClickListener
	{
		/**
		 * Within this adapter the int argument receives record ids, not adapter positions.
		 */
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
}
