/*
 * Feeds a RecyclerView from a list of Noticia. onCreateViewHolder inflates one card per holder,
 * and onBindViewHolder fills that holder from the item at the bound position: the photo through
 * Picasso, then the title and the date. Each holder sends its own taps to the listener passed to
 * the constructor. The list is kept as the reference the caller gave, not copied, and both
 * onBindViewHolder and getItemCount read it.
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
import br.edu.jalletra.app.model.Noticia;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds each Noticia to one item_card_noticia card: photo, title and date. A tap on a card is
 * passed on with the card's position.
 */
public class NoticiaAdapter extends RecyclerView.Adapter<NoticiaAdapter.MyViewHolder> {

    private final Context context;
    private List<Noticia> noticias;
    /**
     * May be null, in which case MyViewHolder.onClick drops taps instead of forwarding them.
     */
    private NoticiaOnClickListener noticiaOnClickListener;

    public interface NoticiaOnClickListener {
        void onClickNoticia(View view, int idx);
    }

    public NoticiaAdapter(Context context, List<Noticia> noticias, NoticiaOnClickListener noticiaOnClickListener) {
        this.context = context;
        this.noticias = noticias;
        this.noticiaOnClickListener = noticiaOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself. Passing the parent
        // still lets the card's layout params come from that parent's type.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_card_noticia, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        Noticia noticia = noticias.get(i);
        // The placeholder stays visible until Picasso has loaded the photo.
        Picasso.with(context)
                .load(noticia.getPhoto())
                .placeholder(R.drawable.fundo_carregando)
                .into(myViewHolder.foto);
        myViewHolder.titulo.setText(noticia.getTitulo());
        myViewHolder.data.setText(noticia.getData());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder and
        // noticias.get is never reached on null.
        return noticias != null ? noticias.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView foto;
        public TextView titulo;
        public TextView data;

        public MyViewHolder(View itemView) {
            super(itemView);

            // These lookups run once per holder, and the views are then reused for every item
            // later bound to it.
            foto = (ImageView) itemView.findViewById(R.id.iv_noticia);
            titulo = (TextView) itemView.findViewById(R.id.tv_titulo);
            data = (TextView) itemView.findViewById(R.id.tv_data);

            // The whole card is the click target, so a tap anywhere on photo, title or date
            // reaches onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (noticiaOnClickListener != null) {
                // getAdapterPosition gives the card's position at the moment of the tap, not the
                // position it was bound at. RecyclerView reports NO_POSITION (-1) while a data
                // change is still pending layout.
                noticiaOnClickListener.onClickNoticia(v, getAdapterPosition());
            }
        }
    }
}
