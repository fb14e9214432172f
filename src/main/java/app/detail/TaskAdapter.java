/*
 * Backs a RecyclerView that lists either content items or, in notification mode, stored
 * notifications. getItemViewType picks a type from the mode flags, the position and each item's
 * persisted flag. onCreateViewHolder inflates one of three layouts for that type, and the view
 * holder looks up the view ids for the current notificationMode. onBindViewHolder fills the text
 * and an asset or URL image, plays a slide-in once per newly reached position, and attaches the
 * click listener tied to the type. The constructor sets the mode flags, and all three steps read
 * them, so the types, layouts and looked-up views stay consistent.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drariza.comment_draguer_seduire_femmes.R;
import com.bumptech.glide.Glide;

import app.settings.AdsSettings;
import app.settings.NotificationSheet;
import app.model.DetailItem;
import app.model.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    public final Context context;
    /**
     * Both lists are public and start empty. Outside notification mode tasks drives the rows;
     * inside it notifications does, and getItemCount reads only the list for the current mode.
     */
    public List<DetailItem> tasks = new ArrayList<>();
    public List<NotificationEntity> notifications = new ArrayList<>();
    public Activity activity;
    /**
     * compactMode picks the type rules in getItemViewType that ignore each item's persisted flag.
     */
    public boolean compactMode=false;
    public boolean showDetails=false;
    /**
     * When true, notificationMode turns every position into TYPE_NOTIFICATION, switches the
     * holder's view lookups and makes the count come from notifications.
     */
    public boolean notificationMode;
    public boolean hideSubtitle=false;

    public AdsSettings shareHelper;


    /**
     * Holds the buble animation loaded in the constructor. The row entry animation is loaded
     * separately in startItemAnimation.
     */
    public Animation slideAnimation;
    /**
     * The highest position animated so far. The start value of -1 means position 0 animates on its
     * first bind.
     */
    public int lastAnimatedPosition = -1;

    /**
     * View type codes. The value 0 is also used as the type for plain rows between the first and
     * the last.
     */
    public int TYPE_NOTIFICATION = 1;
    public int TYPE_FINAL_ITEM = 2;
    public int TYPE_FIRST_ITEM = 3;
    public int TYPE_ITEM = 4;
    public int TYPE_FIRST_ZOOM = 5;
    public int TYPE_FINAL_ZOOM = 6;

    /**
     * Animates a row only when its position is above every position animated before. Binding 0, 1
     * and 2 animates each, but scrolling back to 1 does not, so rows slide in while the list is
     * first scrolled down and not on the way back. The animation is loaded fresh on each call, so
     * concurrent rows do not share one instance.
     */
    public final void startItemAnimation(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
            view.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }

    /**
     * The flags are stored as given. Nothing in this class changes them afterwards, so the type
     * rules and the subtitle hiding stay fixed for the adapter's life.
     */
    public TaskAdapter(Context context, Activity act, boolean compactMode, boolean notiMode, boolean MustShowDetails, boolean hideSubTitle) {
        this.context = context;
        shareHelper = new AdsSettings(context, act);
        this.compactMode = compactMode;
        this.notificationMode = notiMode;
        this.activity = act;
        this.showDetails = MustShowDetails;
        this.hideSubtitle=hideSubTitle;

        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.buble);

    }

    // ViewHolder class
    public class TaskViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleText, messageText, dateText, idText;
        public ImageView imageView;
        public LinearLayout plusButton,rateButton;
        public CardView card,notificationCard;
        public View divider;

        /**
         * Picks one of two id sets from notificationMode. findViewById returns null for ids
         * missing from the inflated layout, so the fields for the other mode, such as idText and
         * card in notification mode, stay null and must not be touched by the other mode's bind
         * code.
         */
        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            if (notificationMode) {
                titleText = itemView.findViewById(R.id.dialogNotifTitl2);
                messageText = itemView.findViewById(R.id.dialogNotiMesage2);
                imageView = itemView.findViewById(R.id.dialogNotifimg2);
                dateText = itemView.findViewById(R.id.dialogNotiDate1);
                notificationCard = itemView.findViewById(R.id.cardDialogNoti2);

            } else {
                idText = itemView.findViewById(R.id.txtid);
                titleText = itemView.findViewById(R.id.dialogNotifTitl);
                messageText = itemView.findViewById(R.id.dialogNotiMesage);
                imageView = itemView.findViewById(R.id.dialogNotifimg);
                card = itemView.findViewById(R.id.cardDialogNoti);
                divider = itemView.findViewById(R.id.view8);

                ConstraintLayout plusLayout;

                plusLayout=itemView.findViewById(R.id.banerparent2);

                plusButton = itemView.findViewById(R.id.btnplusap2);
                rateButton = itemView.findViewById(R.id.btnevaluer2);

            }
        }
    }


    /**
     * Picks the layout by type. Types 0, TYPE_ITEM, TYPE_FIRST_ITEM and TYPE_FIRST_ZOOM use
     * recyclerview_tasks, and the two final types use recyclerview_tasks_final. TYPE_NOTIFICATION
     * uses recyclerview_notification only while notificationMode is on, and any other value falls
     * back to recyclerview_tasks.
     */
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = null;
        TaskViewHolder holder = null;
        if(viewType == 0)
        {
            // Inflating with the parent but attachToRoot false gives the row its parent's layout
            // params while leaving attachment to the RecyclerView.
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tasks, parent, false);
            holder = new TaskViewHolder(view);

        }

        else if(viewType == TYPE_ITEM)
        {
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tasks, parent, false);
            holder = new TaskViewHolder(view);

        }

        else if(viewType == TYPE_FIRST_ITEM)
        {
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tasks, parent, false);
            holder = new TaskViewHolder(view);

        }
        else if(viewType == TYPE_FIRST_ZOOM)
        {
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tasks, parent, false);
            holder = new TaskViewHolder(view);

        }
        else if(viewType == TYPE_FINAL_ITEM)
        {
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tasks_final, parent, false);
            holder = new TaskViewHolder(view);
        }
        else if(viewType == TYPE_FINAL_ZOOM)
        {
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tasks_final, parent, false);
            holder = new TaskViewHolder(view);
        }

        else if (viewType == TYPE_NOTIFICATION && notificationMode) {
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_notification, parent, false);
            holder = new TaskViewHolder(view);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tasks, parent, false);
            holder = new TaskViewHolder(view);
        }

        return holder;

    }


    /**
     * Fills the holder according to the type for this position. Types 0, TYPE_ITEM and the two
     * first-row types read tasks at holder.getAdapterPosition(), while the final types and
     * notifications read their list at position. Each bind sets a new click listener, replacing
     * the one left on a recycled holder.
     */
    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            DetailItem taskItem = tasks.get(holder.getAdapterPosition());
            holder.idText.setText(String.valueOf(taskItem.id));
            holder.titleText.setText(taskItem.title);

            if (hideSubtitle) {
                // hideSubtitle is fixed per adapter, so a recycled holder never needs its message
                // made visible again.
                holder.messageText.setVisibility(View.GONE);

            } else {
                holder.messageText.setText(taskItem.message);

            }

            // Images are read from the app's assets under img_folder by imageName. For example, an
            // imageName of a.jpg loads img_folder/a.jpg, and centerCrop fills the image view.
            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/img_folder/" + taskItem.imageName))
                    .centerCrop()
                    .into(holder.imageView);

            startItemAnimation(holder.itemView, position);

            // Plain rows open the item through HomeDetailClickListener.
            holder.card.setOnClickListener(new HomeDetailClickListener(this, holder));
        }

        else if (getItemViewType(position) == TYPE_ITEM) {

            DetailItem taskItem = tasks.get(holder.getAdapterPosition());
            holder.idText.setText(String.valueOf(taskItem.id));
            holder.titleText.setText(taskItem.title);

            if (hideSubtitle) {
                holder.messageText.setVisibility(View.GONE);

            } else {
                holder.messageText.setText(taskItem.message);

            }

            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/img_folder/" + taskItem.imageName))
                    .centerCrop()
                    .into(holder.imageView);

            startItemAnimation(holder.itemView, position);

            // TYPE_ITEM is only returned for persisted items outside compact mode. These rows are
            // dimmed to 0.7 alpha and scaled to 95 percent.
            holder.card.setAlpha(0.7f);
            holder.card.setScaleX(0.95f);
            holder.card.setScaleY(0.95f);
            holder.card.setOnClickListener(new SearchDetailClickListener(this,holder));

        }


        if (getItemViewType(position) == TYPE_FIRST_ITEM) {

            DetailItem taskItem = tasks.get(holder.getAdapterPosition());
            holder.idText.setText(String.valueOf(taskItem.id));
            holder.titleText.setText(taskItem.title);

            if (hideSubtitle) {
                holder.messageText.setVisibility(View.GONE);

            } else {
                holder.messageText.setText(taskItem.message);

            }

            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/img_folder/" + taskItem.imageName))
                    .centerCrop()
                    .into(holder.imageView);

            startItemAnimation(holder.itemView, position);

            // The first-row types set the divider visible.
            holder.divider.setVisibility(View.VISIBLE);

            holder.card.setOnClickListener(new ListDetailClickListener(this,holder));

        }


        if (getItemViewType(position) == TYPE_FIRST_ZOOM) {

            DetailItem taskItem = tasks.get(holder.getAdapterPosition());
            holder.idText.setText(String.valueOf(taskItem.id));
            holder.titleText.setText(taskItem.title);

            if (hideSubtitle) {
                holder.messageText.setVisibility(View.GONE);

            } else {
                holder.messageText.setText(taskItem.message);

            }

            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/img_folder/" + taskItem.imageName))
                    .centerCrop()
                    .into(holder.imageView);

            startItemAnimation(holder.itemView, position);

            holder.divider.setVisibility(View.VISIBLE);

            holder.card.setAlpha(0.7f);
            holder.card.setScaleX(0.95f);
            holder.card.setScaleY(0.95f);
            holder.card.setOnClickListener(new GridDetailClickListener(this,holder));

        }



        else if(getItemViewType(position) == TYPE_FINAL_ITEM)
        {

            // The final row indexes tasks by position rather than by adapter position.
            DetailItem taskItem = tasks.get(position);
            holder.idText.setText(String.valueOf(taskItem.id));
            holder.titleText.setText(taskItem.title);

            if (hideSubtitle) {
                holder.messageText.setVisibility(View.GONE);

            } else {
                holder.messageText.setText(taskItem.message);

            }

            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/img_folder/" + taskItem.imageName))
                    .centerCrop()
                    .into(holder.imageView);

            startItemAnimation(holder.itemView, position);

            // Only the final types set listeners on plusButton and rateButton.
            holder.plusButton.setOnClickListener(new MoreAppsClickListener(this,holder));

            holder.rateButton.setOnClickListener(new RateAppClickListener(this,holder));

            holder.card.setOnClickListener(new TopDetailClickListener(this,holder));

        }


        else if(getItemViewType(position) == TYPE_FINAL_ZOOM)
        {

            DetailItem taskItem = tasks.get(position);
            holder.idText.setText(String.valueOf(taskItem.id));
            holder.titleText.setText(taskItem.title);
            // Text is set before the visibility check, so the message is filled even when
            // hideSubtitle then hides it.
            holder.messageText.setText(taskItem.message);
            if (hideSubtitle) holder.messageText.setVisibility(View.GONE);

            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/img_folder/" + taskItem.imageName))
                    .centerCrop()
                    .into(holder.imageView);

            startItemAnimation(holder.itemView, position);


            holder.card.setAlpha(0.7f);
            holder.card.setScaleX(0.95f);
            holder.card.setScaleY(0.95f);

            holder.plusButton.setOnClickListener(new MoreAppsSecondClickListener(this,holder));

            holder.rateButton.setOnClickListener(new RateAppSecondClickListener(this,holder));

            holder.card.setOnClickListener(new FavoriteDetailClickListener(this,holder));

        }


        else if (getItemViewType(position) == TYPE_NOTIFICATION && notificationMode) {
            // Notification rows show the title, the message and a date that
            // NotificationSheet.formatDate builds from the entity's stored time, and the image is
            // loaded from its imageUrl.
            NotificationEntity noti = notifications.get(position);
            holder.titleText.setText(noti.title);
            holder.messageText.setText(noti.message);
            holder.dateText.setText(NotificationSheet.formatDate(noti.getDate()));

            long notificationTime = noti.getDate();

            Glide.with(context)
                    .load(noti.imageUrl)
                    .centerCrop()
                    .into(holder.imageView);

            startItemAnimation(holder.itemView, position);


            holder.notificationCard.setOnClickListener(new NotificationDetailClickListener(this,holder));
        }

    }


    // Return the size of your dataset
    @Override
    public int getItemCount() {
        // The count follows the list for the active mode, and a null list counts as zero rows.
        if (notificationMode==true) {
            return notifications != null ? notifications.size() : 0;
        } else {
            return tasks != null ? tasks.size() : 0;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Notification mode overrides every other flag and position rule.
        if(notificationMode==true)
        {
            return TYPE_NOTIFICATION;

        }

        // In compact mode, position 0 is TYPE_FIRST_ITEM and the rows between it and the last are
        // 0. The last row is TYPE_FINAL_ITEM only when its index is above 6. With 8 tasks,
        // positions 1 to 6 are 0 and position 7 is final. With 7 tasks, position 6 stays a plain 0
        // row.
        if(compactMode)
        {

            if(position == 0)
            {
                // This will be the first item in the list.
                return TYPE_FIRST_ITEM;
            }

            else if(position < tasks.size()-1)
            {
                // This will be any item between the first and final.
                return 0;
            }

            else if(position == tasks.size()-1 && position > 6)
            {
                // This will be the final item in the list.
                return TYPE_FINAL_ITEM;
            }
            else {
                // Reached for the last row of a list of at most 7 items, apart from a one-item
                // list, whose single row is TYPE_FIRST_ITEM.
                return 0;
            }

        }

        else {

            // Outside compact mode, the persisted flag is checked before the position. A persisted
            // item is TYPE_ITEM, even at position 0, unless it is the last row, where it becomes
            // TYPE_FINAL_ZOOM.
            if(tasks.get(position).persisted)
            {

                if(position < tasks.size()-1)
                {

                    return TYPE_ITEM;
                }

                else if(position == tasks.size()-1)
                {
                    return TYPE_FINAL_ZOOM;
                }
                else{

                    return TYPE_ITEM;
                }

            }


            else{

                // Non-persisted items follow the compact rules without the size limit: position 0
                // is the first row, the last position is final and the rest are 0. A one-item list
                // gets TYPE_FIRST_ITEM because the position-0 check runs first.
                if(position == 0)
                {
                    // This will be the first item in the list.
                    return TYPE_FIRST_ITEM;
                }

                else if(position < tasks.size()-1)
                {
                    // This will be any item between the first and final.
                    return 0;
                }

                else if(position == tasks.size()-1)
                {
                    // This will be the final item in the list.
                    return TYPE_FINAL_ITEM;
                }
                else
                {
                    return 0;
                }

            }

        }


    }

}
