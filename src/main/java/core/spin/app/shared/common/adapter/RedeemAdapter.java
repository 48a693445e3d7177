/*
 * Binds a string array to a RecyclerView: the array's length is the row count, each row's inflated
 * view is itself the TextView showing its string, and every bind sets a new click listener, so a
 * recycled row always opens RetreatActivity with the string it shows now.
 */
package core.spin.app.shared.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldato.seldato.arspinandwin.spinners.Activity.RetreatActivity;
import com.seldato.seldato.arspinandwin.spinners.R;

/**
 * One row a milestone label; a tap opens RetreatActivity with the label as "rupee".
 */
public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.ViewHolder> {

    public Context context;
    public String[] redeemAmount;

    public RedeemAdapter(Context context, String[] redeemAmount) {
        this.context = context;
        this.redeemAmount = redeemAmount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a TextView, because ViewHolder casts the whole inflated
        // view; attachToRoot is false since RecyclerView adds the row to the list itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_redeem, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the listener below, so a tap sends the label bound at this position, not one
        // from the row's earlier use.
        String rupee = redeemAmount[position];
        holder.txtRedeem.setText(rupee);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RetreatActivity.class);
                intent.putExtra("rupee", rupee);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return redeemAmount.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtRedeem;

        public ViewHolder(View itemView) {
            super(itemView);
            txtRedeem = (TextView) itemView;
        }
    }
}
