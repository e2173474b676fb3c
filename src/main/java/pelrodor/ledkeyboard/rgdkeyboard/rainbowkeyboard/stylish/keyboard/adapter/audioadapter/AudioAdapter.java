/*
 * Lists a fixed set of sound clips in a RecyclerView, one row per AudioItem, each showing a title,
 * time text, icon, check mark and play/pause button. The check mark comes from the int stored
 * under "musicno" in the "mymusic" preferences, which is read again on every bind. The play/pause
 * icon follows each item's playing flag. Tapping a start button marks that item as playing, clears
 * the previously started item through selectedPosition, redraws every row and hands the item to
 * itemClickListener. Tapping the row body goes to layoutClickListener instead, so both listeners
 * must be assigned before the user can tap.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.audioadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.AudioItem;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data in display order; the list index is the adapter position, so both the stored
     * "musicno" value and selectedPosition point into this order.
     */
    public ArrayList<AudioItem> items;
    public Context context;
    /**
     * Overwritten with the same preferences object on each bind.
     */
    public SharedPreferences prefs;


    /**
     * Called from a row's start button with the item and the position that row was bound at.
     */
    public interface OnClickItemMusicFunnyListner {
        void onClickItem(AudioItem item, int position);
    }

    /**
     * Called when the row body, rather than the start button, is clicked.
     */
    public interface OnClickLayoutMusicFunnyListner {
        void onClickItem(AudioItem item, int position);
    }

    public OnClickItemMusicFunnyListner itemClickListener;
    public OnClickLayoutMusicFunnyListner layoutClickListener;
    /**
     * Position of the item last started through its start button, or -1 before any start; it is
     * only used to clear that item's playing flag when another one starts.
     */
    public int selectedPosition = -1;

    /**
     * Builds the fixed list in display order; the third argument is a raw resource id and the
     * fourth the row icon. For example, the fourth entry, "Baby Laugh", sits at position 3, so a
     * stored "musicno" of 3 puts the other check icon on that row. Reordering these lines changes
     * which entry a stored index selects.
     */
    public AudioAdapter(Context con) {
        this.context = con;
        items = new ArrayList<>();
        items.add(new AudioItem("Laughing", "00:01", R.raw.ak47, R.drawable.a1, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Angry Message", "00:01", R.raw.ancientstonecrane, R.drawable.a2, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Answer Me", "00:01", R.raw.aug, R.drawable.a3, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Baby Laugh", "00:01", R.raw.bom, R.drawable.a4, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Baby Remix DJ", "00:01", R.raw.desert, R.drawable.a5, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Funny Boy", "00:01", R.raw.die, R.drawable.a6, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Cartoon Sound", "00:01", R.raw.done, R.drawable.a7, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Cat Dog Song", "00:01", R.raw.elephant, R.drawable.a8, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Cell Phone Rap", "00:01", R.raw.farm, R.drawable.a9, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Funny Chicken", "00:01", R.raw.fast, R.drawable.a10, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Cock Song ", "00:01", R.raw.headshot, R.drawable.a11, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Toy Disco", "00:01", R.raw.no, R.drawable.a12, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Baby Crying", "00:01", R.raw.nomal, R.drawable.a13, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Dogs Singing", "00:01", R.raw.owl, R.drawable.a14, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Door Bell", "00:01", R.raw.pl_shell2, R.drawable.a15, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Error Occurred", "00:01", R.raw.pl_shell3, R.drawable.a16, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Snoring", "00:01", R.raw.seigewrk, R.drawable.a17, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Your Mother", "00:01", R.raw.temple, R.drawable.a18, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Cartoon Fail", "00:01", R.raw.tower, R.drawable.a19, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Funny Ending", "00:01", R.raw.yes, R.drawable.a20, R.drawable.ic_check_circle_black));
        items.add(new AudioItem("Sms", "00:01", R.raw.sms, R.drawable.a21, R.drawable.ic_check_circle_black));
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the public items field has been set to null.
        return items != null ? items.size() : 0;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is one view type, so i is ignored; the row is inflated with attachToRoot false
        // because RecyclerView attaches it itself.
        return new AudioAdapter.MusicFunnyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_music, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates MusicFunnyHolder.
        MusicFunnyHolder holder = (MusicFunnyHolder) viewHolder;

        // Reading the preferences on every bind means a new "musicno" value appears once rows are
        // rebound, for example after notifyDataSetChanged.
        prefs = context.getSharedPreferences("mymusic", Context.MODE_PRIVATE);
        prefs.edit();


        // index of the sound currently chosen by the user
        int musicno = prefs.getInt("musicno", 0);


        // At most one row matches; when nothing is stored, the default 0 marks the first row.
        if (position == musicno) {

            holder.check.setImageResource(R.drawable.ic_check_circle_black_24dp);

        } else {


            holder.check.setImageResource(R.drawable.ic_check_circle_black);

        }


        holder.time.setText(this.items.get(position).time);

        holder.title.setText(this.items.get(position).title);
        holder.icon.setImageResource(this.items.get(position).icon);

        // The start handler clears the previously started item's flag before setting the new one,
        // so taps through this adapter leave one row with the pause icon.
        if (this.items.get(position).playing) {
            holder.startButton.setImageResource(R.drawable.pause);
        } else {
            holder.startButton.setImageResource(R.drawable.playbutton);
        }
        // The handler is attached on each bind so that it captures this bind's position; clicks
        // use that index rather than the holder's current adapter position.
        holder.startButton.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      // For example, start row 2 and then row 5: the
                                                      // second tap clears items[2].playing and sets
                                                      // items[5].playing. Tapping the same row twice
                                                      // clears and then sets its own flag, so it stays
                                                      // playing.
                                                      if (selectedPosition != -1) {
                                                          items.get(selectedPosition).playing = false;
                                                      }
                                                      items.get(position).playing = true;
                                                      // Rebinds every row so the old pause icon goes back
                                                      // to a play icon; bind reads only the playing flags,
                                                      // so assigning selectedPosition after this call
                                                      // draws the same result.
                                                      notifyDataSetChanged();
                                                      selectedPosition = position;
                                                      // itemClickListener must be non-null by the first
                                                      // tap.
                                                      itemClickListener.onClickItem(items.get(position), position);

                                                  }
                                              }

        );

    }


    /**
     * An inner class, so its click handler can reach the adapter's items and layoutClickListener;
     * it looks up the row's views once so that binds only set content.
     */
    public class MusicFunnyHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public ImageView icon;
        public ImageView check;
        public TextView time;
        public TextView title;
        public ImageView startButton;


        public MusicFunnyHolder(View itemView) {


            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
            this.time = (TextView) itemView.findViewById(R.id.time);

            this.icon = (ImageView) itemView.findViewById(R.id.imv_icon_audio);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_audio);
            this.check = (ImageView) itemView.findViewById(R.id.imv_check);

            // The row click reports the holder's current adapter position instead of a
            // captured index. layoutClickListener must be non-null by then.
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    layoutClickListener.onClickItem(items.get(getAdapterPosition()), getAdapterPosition());
                }


            });


            // The start button's click handler is attached in onBindViewHolder, not here, because
            // it needs the bound position.
            this.startButton = (ImageView) itemView.findViewById(R.id.imv_start);


        }


    }

}
