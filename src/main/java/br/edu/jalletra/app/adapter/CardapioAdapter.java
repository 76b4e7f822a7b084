/*
 * Binds a list of CardapioDia entries to cards in a RecyclerView. The adapter keeps the list
 * passed to its constructor and reads it on every bind, so the caller's list is what gets shown.
 * onCreateViewHolder inflates item_card_cardapio into a MyViewHolder, which looks up its five
 * child views once. onBindViewHolder then fills those views by position with the entry's photo
 * resource and the texts from getDia, getData, getCafe and getAlmoco.
 */
package br.edu.jalletra.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.edu.jalletra.app.R;
import br.edu.jalletra.app.model.CardapioDia;

import java.util.List;

public class CardapioAdapter extends RecyclerView.Adapter<CardapioAdapter.MyViewHolder> {

    protected static final String TAG = "maisuea";

    private final Context context;
    private List<CardapioDia> cardapio;
    private CardapioOnClickListener cardapioOnClickListener;


    /**
     * Callback type the owning fragment supplies; it receives the view and the index of the entry
     * in the list.
     */
    public interface CardapioOnClickListener {
        void onClickCardapio(View view, int idx);
    }

    public CardapioAdapter(Context context, List<CardapioDia> cardapio, CardapioOnClickListener cardapioOnClickListener) {
        this.context = context;
        this.cardapio = cardapio;
        this.cardapioOnClickListener = cardapioOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Passing the parent with attachToRoot false gives the card the parent's layout params,
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_card_cardapio, viewGroup, false);
        MyViewHolder mvh = new MyViewHolder(view);

        return mvh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        // Position i indexes the same list that getItemCount measures, so i always stays within 0
        // to size minus 1.
        myViewHolder.background.setImageResource(cardapio.get(i).getFoto());
        myViewHolder.dia.setText(cardapio.get(i).getDia());
        myViewHolder.data.setText(cardapio.get(i).getData());
        myViewHolder.cafe.setText(cardapio.get(i).getCafe());
        myViewHolder.almoco.setText(cardapio.get(i).getAlmoco());

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no binds before data has been
        // supplied.
        return cardapio != null ? cardapio.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView background;
        public TextView dia;
        public TextView data;
        public TextView cafe;
        public TextView almoco;

        /**
         * The lookups happen once per holder, so recycled holders skip findViewById on every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            background = (ImageView) itemView.findViewById(R.id.iv_cardapio);
            dia = (TextView) itemView.findViewById(R.id.tv_dia);
            data = (TextView) itemView.findViewById(R.id.tv_data);
            cafe = (TextView) itemView.findViewById(R.id.tv_cafe);
            almoco = (TextView) itemView.findViewById(R.id.tv_almoco);
        }
    }
}
