/*
 * Binds FeedingRecord objects to rows of one layout and, on the last row of a long enough list,
 * shows a button that opens a further listing keyed by a field of that row's record. The
 * constructor opens two stores: a DAO that supplies the row-count threshold and a label value, and
 * a RecordStore that maps a record id to its "tur" field. onBindViewHolder fills the views, loads
 * the icon with Glide and installs per-row listeners that report the parsed record id. The
 * holder's delete and action handlers read that id back from idText, so they depend on a prior
 * bind.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.araclar.arac_list;
import com.calrefen.bebektakibi.database.DAO;

import app.tracker.RecordStore;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	// Fields

	VehicleClickListener listener;
	DAO dao;
	/**
	 * Opened writable at construction and queried by record id for the "tur" field in both the
	 * action button label and its click handler.
	 */
	RecordStore lookupStore;
	private final Context context;
	/**
	 * Elements must be FeedingRecord instances because of the cast in onBindViewHolder.
	 */
	private final List<Object> items;
	
	public VehicleAdapter(Context context, List<Object> items, VehicleClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		dao = new DAO(context);
		dao.openDatabase();
		lookupStore = new RecordStore(context);
		lookupStore.openWritableDb();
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
		final VehicleViewHolder vh = (VehicleViewHolder) holder;
		int viewType = getItemViewType(position);
		FeedingRecord record = (FeedingRecord) items.get(position);
		String icon = record.getIcon();
		int var_more = record.getFooterFlag();
		Resources resources = context.getResources();
		// Resolved by name; getIdentifier gives 0 when the drawable is absent.
		final int IconID = resources.getIdentifier(icon , "drawable", context.getPackageName());
		final int dots = resources.getIdentifier("dots" , "drawable", context.getPackageName());
		if(var_more != 0) {
			vh.footerText.setVisibility(View.VISIBLE);
		}else{
			vh.footerText.setVisibility(View.GONE);
		}

		vh.idText.setText(record.getId());
		// Parsed once and captured by the listeners; a non-numeric id throws NumberFormatException
		// during binding.
		recordId = Integer.parseInt(record.getId());
		vh.setClickListener(new VehicleClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				try{
					listener.onItemClick(view, recordId);
				}catch (Exception e){
					Log.e("VehicleAdapter", "Item click failed", e);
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

		// Installed on each bind so a recycled row reports its current record id; returning true
		// marks the long click as consumed.
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				listener.onItemLongClick(view, recordId);
				return true;
			}
		});

		vh.dateText.setText(record.getDate());
		vh.titleText.setText(record.getTitle());
		vh.amountText.setText(record.getAmount());
		vh.noteText.setText(record.getNote());
		vh.extraText.setText(record.getExtra());
		vh.deleteButton.setImageResource(dots);
		// Shows intl_gs_no_image while the icon loads, center-crops it, shows a half-size
		// thumbnail first and caches it on disk.
		Glide
			.with(context)
			.load(IconID)
			.placeholder(R.drawable.intl_gs_no_image)
			.centerCrop()
			.thumbnail(.5f)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(vh.iconView);
		vh.footerText.setText(record.getFooter());

		// Hides the date view when the record's date text is empty.
		if (record.getDate().toString().length()<1) {
			vh.dateText.setVisibility(View.GONE);
		} else {
			vh.dateText.setVisibility(View.VISIBLE);
		}
		// Shown only on the last row and only when the list holds at least dao.defaultCount items;
		// e.g. if defaultCount were 10, a list of 10 shows it at position 9, while a list of 9
		// shows it nowhere.
		if(position>=getItemCount()-1 && getItemCount() >= dao.defaultCount ){
			vh.actionButton.setVisibility(View.VISIBLE);
			// The label comes from a chain: idText is parsed to the record id, the record's "tur"
			// field is read from lookupStore and parsed as an int, and dao.getVehicleValue with
			// "arac" gives the text placed in the label; idText was set earlier in this bind, so
			// it holds this row's id.
			vh.actionButton.setText("Tüm "+ dao.getVehicleValue(Integer.parseInt(lookupStore.getRecordField(Integer.parseInt(vh.idText.getText().toString()),"tur")),"arac")+" Kayıtlarını Göster");
		}else{
			vh.actionButton.setVisibility(View.GONE);
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return (new VehicleViewHolder(LayoutInflater
										   .from(parent.getContext())
										   .inflate(R.layout.new_bill_list_row, parent, false)));
	}
	
	public class VehicleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private final TextView idText;
		private final TextView dateText;
		private final TextView titleText;
		private final TextView amountText;
		private final TextView extraText;
		private final ImageView iconView;
		private final ImageButton deleteButton;
		private final TextView footerText;
		private final TextView noteText;
		private final Button actionButton;
		/**
		 * Shadows the adapter's listener field of the same name, which is why the delete handler
		 * must write VehicleAdapter.this.listener.
		 */
		VehicleClickListener listener;
		
		VehicleViewHolder(View itemView) {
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
			actionButton = itemView.findViewById(R.id.action_button);

			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Goes straight to the adapter-wide listener, reporting a delete-button press
					// as a long click with the id read from idText.
					VehicleAdapter.this.listener.onItemLongClick(view,Integer.parseInt(idText.getText().toString()));
				}
			});
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, arac_list.class);
					// Passes, as a string extra named "aracId", the same "tur" field value that
					// the button label was built from.
					intent.putExtra("aracId", String.valueOf(lookupStore.getRecordField(Integer.parseInt(idText.getText().toString()),"tur")));
					context.startActivity(intent);
				}
			});

			itemView.setOnClickListener(this);
		}

		public void setClickListener(VehicleClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			// Uses the holder's own listener field, set by onBindViewHolder; it is null before the
			// first bind.
			listener.onItemClick(view, this.getLayoutPosition());
		}

		@Override
		public boolean onLongClick(View view) {
			listener.onItemLongClick(view, this.getLayoutPosition());
			return true;
		}
	}
	
	// Callbacks for row clicks and long clicks.
	public interface VehicleClickListener {
		/**
		 * Receives record ids, not positions, from this adapter's bind path.
		 */
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
}
