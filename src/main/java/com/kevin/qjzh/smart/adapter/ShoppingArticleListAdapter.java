/*
 * Shows article beans in one of seven row layouts, chosen from each bean's type ("Si" or "Mu") and
 * its title position ("B", "T", "R" or "N"). customItemViewType maps that pair to a view-type int,
 * and createCustomViewHolder inflates the matching layout and wraps it in the matching holder.
 * bindCustomViewHolder then reads the same pair again to choose its cast, load the covers with
 * Glide and set the title. The three switches must stay in step, because each cast in bind depends
 * on the view type having come from the same two fields. Row clicks are reported, with the bound
 * position, to the listener set through setItemClickListener.
 */
package com.kevin.qjzh.smart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kevin.qjzh.smart.R;
import com.pulltorefresh.tyk.library.adapter.MultipleAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;
import com.evvovan.net.bean.HandpickMessage;

/**
 * Every holder below extends BaseViewHolder, so bind receives the base type and casts it back to
 * the concrete class.
 */
public class ShoppingArticleListAdapter extends MultipleAdapter<HandpickMessage.AllArticleBean, BaseViewHolder> {
    /**
     * This activity is the context for every inflation and the owner passed to Glide.with for
     * every image load.
     */
    private Activity activity;
    /**
     * These are the view-type codes. The prefix is the bean's type and the letter is its title
     * position, so Mu_T (5) means type "Mu" with title position "T". Only "Si" has an R code.
     */
    private static final int Si_B = 0;
    private static final int Si_T = 1;
    private static final int Si_R = 2;
    private static final int Si_N = 3;
    private static final int Mu_B = 4;
    private static final int Mu_T = 5;
    private static final int Mu_N = 6;

    public ShoppingArticleListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each case pairs one layout with one holder class. For example, Mu_N (6) inflates
     * article_pic_mu_no_title into a ViewHolderMuNoTtile.
     */
    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {

        // A viewType outside 0 to 6 matches no case, so this null is what gets returned.
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case Si_B:
                // Passing the parent with attachToRoot false gives the row layout params from the
                // parent without adding the row to it.
                view = LayoutInflater.from(activity).inflate(R.layout.article_pic_up,
                        parent, false);
                // These params replace the inflated ones so the row fills the parent's width and
                // takes its content's height. The same override follows every inflate below.
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderPicUp(view);
                break;
            case Si_T:
                view = LayoutInflater.from(activity).inflate(R.layout.article_pic_down,
                        parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderPicDown(view);
                break;
            case Si_R:
                view = LayoutInflater.from(activity).inflate(R.layout.article_pic_right,
                        parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderRight(view);
                break;
            case Si_N:
                view = LayoutInflater.from(activity).inflate(R.layout.article_pic_only,
                        parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderPicOnly(view);
                break;
            case Mu_B:
                view = LayoutInflater.from(activity).inflate(R.layout.article_pic_mu_up,
                        parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderMuPicUp(view);
                break;
            case Mu_T:
                view = LayoutInflater.from(activity).inflate(R.layout.article_pic_mu_down,
                        parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderMuPicDown(view);
                break;
            case Mu_N:
                view = LayoutInflater.from(activity).inflate(R.layout.article_pic_mu_no_title,
                        parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderMuNoTtile(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder viewHolder, HandpickMessage.AllArticleBean allArticleBean, int position) {
        // A String switch on a null type throws NullPointerException. A type other than "Si" or
        // "Mu" binds nothing.
        switch (allArticleBean.getType()) {
            case "Si":
                switch (allArticleBean.getTitle_position()) {
                    case "B":
                        // Glide loads cover1 into the single image asynchronously.
                        Glide.with(activity).load(allArticleBean.getCover1()).into(((ViewHolderPicUp) viewHolder).picUp);
                        ((ViewHolderPicUp) viewHolder).titleUpTextView.setText(allArticleBean.getTitle());
                        ((ViewHolderPicUp) viewHolder).itemLoyout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener field is read when the row is clicked, not when it
                                // is bound, so a listener set later still receives clicks. The
                                // position is the one captured at this bind, and every rebind
                                // installs a new handler in place of the old one.
                                if (itemClickListener != null)
                                    itemClickListener.onItemClick(position);
                            }
                        });
                        break;
                    case "T":
                        Glide.with(activity).load(allArticleBean.getCover1()).into(((ViewHolderPicDown) viewHolder).picDown);
                        ((ViewHolderPicDown) viewHolder).titleDownTextView.setText(allArticleBean.getTitle());
                        ((ViewHolderPicDown) viewHolder).itemLoyout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null)
                                    itemClickListener.onItemClick(position);
                            }
                        });
                        break;
                    case "R":
                        Glide.with(activity).load(allArticleBean.getCover1()).into(((ViewHolderRight) viewHolder).picRight);
                        ((ViewHolderRight) viewHolder).leftTitle.setText(allArticleBean.getTitle());
                        ((ViewHolderRight) viewHolder).itemLoyout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null)
                                    itemClickListener.onItemClick(position);
                            }
                        });
                        break;
                    // The title-less layout binds only the cover and the click handler, and
                    // getTitle is never read.
                    case "N":
                        Glide.with(activity).load(allArticleBean.getCover1()).into(((ViewHolderPicOnly) viewHolder).picOnly);
                        ((ViewHolderPicOnly) viewHolder).itemLoyout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null)
                                    itemClickListener.onItemClick(position);
                            }
                        });
                        break;
                    // customItemViewType gives a position outside B, T, R and N the view type 0,
                    // so that bean gets a ViewHolderPicUp that this branch leaves unbound.
                    default:
                        break;
                }
                break;
            // There is no "R" case here, which matches customItemViewType having no multi-cover
            // right-title type.
            case "Mu":
                switch (allArticleBean.getTitle_position()) {
                    case "B":
                        // cover1 to cover3 of the bean each load independently into the image view
                        // with the same name.
                        Glide.with(activity).load(allArticleBean.getCover1()).into(((ViewHolderMuPicUp) viewHolder).cover1);
                        Glide.with(activity).load(allArticleBean.getCover2()).into(((ViewHolderMuPicUp) viewHolder).cover2);
                        Glide.with(activity).load(allArticleBean.getCover3()).into(((ViewHolderMuPicUp) viewHolder).cover3);
                        ((ViewHolderMuPicUp) viewHolder).muUpTitle.setText(allArticleBean.getTitle());
                        ((ViewHolderMuPicUp) viewHolder).itemLoyout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null)
                                    itemClickListener.onItemClick(position);
                            }
                        });
                        break;
                    case "T":
                        Glide.with(activity).load(allArticleBean.getCover1()).into(((ViewHolderMuPicDown) viewHolder).cover1);
                        Glide.with(activity).load(allArticleBean.getCover2()).into(((ViewHolderMuPicDown) viewHolder).cover2);
                        Glide.with(activity).load(allArticleBean.getCover3()).into(((ViewHolderMuPicDown) viewHolder).cover3);
                        ((ViewHolderMuPicDown) viewHolder).muDownTitle.setText(allArticleBean.getTitle());
                        ((ViewHolderMuPicDown) viewHolder).itemLoyout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null)
                                    itemClickListener.onItemClick(position);
                            }
                        });
                        break;
                    case "N":
                        Glide.with(activity).load(allArticleBean.getCover1()).into(((ViewHolderMuNoTtile) viewHolder).cover1);
                        Glide.with(activity).load(allArticleBean.getCover2()).into(((ViewHolderMuNoTtile) viewHolder).cover2);
                        Glide.with(activity).load(allArticleBean.getCover3()).into(((ViewHolderMuNoTtile) viewHolder).cover3);
                        ((ViewHolderMuNoTtile) viewHolder).itemLoyout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null)
                                    itemClickListener.onItemClick(position);
                            }
                        });
                        break;
                    // A "Mu" bean with position "R", or any unknown position, ends up here. Its
                    // view type was 0, so it got a ViewHolderPicUp and nothing is bound to it.
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the bean at position in getData() and maps its two fields to a code. For example,
     * type "Si" with title position "R" gives Si_R (2).
     */
    @Override
    public int customItemViewType(int position) {
        HandpickMessage.AllArticleBean allArticleBean = getData().get(position);
        // The starting value 0 equals Si_B, so any unmatched type or position is shown with the
        // Si_B layout rather than rejected.
        int viewType = 0;
        switch (allArticleBean.getType()) {
            case "Si":
                switch (allArticleBean.getTitle_position()) {
                    case "B":
                        viewType = Si_B;
                        break;
                    case "T":
                        viewType = Si_T;
                        break;
                    case "R":
                        viewType = Si_R;
                        break;
                    case "N":
                        viewType = Si_N;
                        break;
                    default:
                        break;
                }
                break;
            case "Mu":
                switch (allArticleBean.getTitle_position()) {
                    case "B":
                        viewType = Mu_B;
                        break;
                    case "T":
                        viewType = Mu_T;
                        break;
                    case "N":
                        viewType = Mu_N;
                        break;
                    default:
                        break;
                }
                break;
        }
        return viewType;
    }

    /**
     * This can be called before or after rows are bound, because the click handlers read the field
     * on each click. Passing null makes row clicks do nothing.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;
    /**
     * Receives the position the clicked row had when it was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * This holder is for the single right-image row. itemLoyout is the clickable area, picRight
     * the cover and leftTitle the title.
     */
    static class ViewHolderRight extends BaseViewHolder {
        @BindView(R.id.itemLoyout)
        View itemLoyout;
        @BindView(R.id.picRight)
        ImageView picRight;
        @BindView(R.id.leftTitle)
        TextView leftTitle;

        ViewHolderRight(View view) {
            super(view);
            // Fills the annotated fields through this class's ViewBinding, so a layout missing any
            // of these ids fails here rather than in bindCustomViewHolder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is for the single row with title position "B". picUp shows cover1 and
     * titleUpTextView the title.
     */
    static class ViewHolderPicUp extends BaseViewHolder {
        @BindView(R.id.itemLoyout)
        View itemLoyout;
        @BindView(R.id.picUp)
        ImageView picUp;
        @BindView(R.id.titleUpTextView)
        TextView titleUpTextView;

        ViewHolderPicUp(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is for the single row with no title. Only itemLoyout and picOnly are bound.
     */
    static class ViewHolderPicOnly extends BaseViewHolder {
        @BindView(R.id.itemLoyout)
        View itemLoyout;
        @BindView(R.id.picOnly)
        ImageView picOnly;

        ViewHolderPicOnly(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is for the multi-cover row with title position "B", with three covers and
     * muUpTitle.
     */
    static class ViewHolderMuPicUp extends BaseViewHolder {
        @BindView(R.id.itemLoyout)
        View itemLoyout;
        @BindView(R.id.cover1)
        ImageView cover1;
        @BindView(R.id.cover2)
        ImageView cover2;
        @BindView(R.id.cover3)
        ImageView cover3;
        @BindView(R.id.muUpTitle)
        TextView muUpTitle;

        ViewHolderMuPicUp(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is for the single row with title position "T". picDown shows cover1 and
     * titleDownTextView the title.
     */
    class ViewHolderPicDown extends BaseViewHolder {
        @BindView(R.id.itemLoyout)
        View itemLoyout;
        @BindView(R.id.titleDownTextView)
        TextView titleDownTextView;
        @BindView(R.id.picDown)
        ImageView picDown;

        ViewHolderPicDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is for the multi-cover row with title position "T", with three covers and
     * muDownTitle.
     */
    static class ViewHolderMuPicDown extends BaseViewHolder {
        @BindView(R.id.itemLoyout)
        View itemLoyout;
        @BindView(R.id.cover1)
        ImageView cover1;
        @BindView(R.id.cover2)
        ImageView cover2;
        @BindView(R.id.cover3)
        ImageView cover3;
        @BindView(R.id.muDownTitle)
        TextView muDownTitle;

        ViewHolderMuPicDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is for the multi-cover row with no title. It binds the three covers and
     * itemLoyout only.
     */
    static class ViewHolderMuNoTtile extends BaseViewHolder {
        @BindView(R.id.itemLoyout)
        View itemLoyout;
        @BindView(R.id.cover1)
        ImageView cover1;
        @BindView(R.id.cover2)
        ImageView cover2;
        @BindView(R.id.cover3)
        ImageView cover3;

        ViewHolderMuNoTtile(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
