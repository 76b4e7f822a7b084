/*
 * Hosts the main screen: a toolbar, a MaterialDrawer menu with an account header, and the content
 * area R.id.main_content, whose fragment is swapped when a drawer item is picked. onCreate sets up
 * the toolbar first. On a fresh start it then shows the news fragment. After that it builds the
 * header and then the drawer, which is attached to that toolbar. The drawer's click listener
 * either replaces the fragment and retitles the toolbar, or asks in a dialog before handing a web
 * address or an email to another app. getUnidade builds the list of units from fixed arrays.
 */
package br.edu.jalletra.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import br.edu.jalletra.app.fragments.CardapioFragment;
import br.edu.jalletra.app.fragments.NoticiaFragment;
import br.edu.jalletra.app.fragments.Sobre;
import br.edu.jalletra.app.fragments.UnidadeFragment;
import br.edu.jalletra.app.model.Unidade;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the transaction most recently begun, shared by onCreate and the drawer listener. Each
     * use begins a new one, so nothing is carried over between uses.
     */
    private FragmentTransaction ft;

    /**
     * Assigned by setupToolbar. Both the drawer and its click listener retitle it, so it must be
     * set before either runs.
     */
    private Toolbar toolbar;
    /**
     * The drawer header, built from the single profile passed to it. The drawer is then built with
     * this header.
     */
    private AccountHeader headerResult = null;
    /**
     * Built at the end of onCreate and null until then, which is why onBackPressed checks it
     * before asking whether the drawer is open.
     */
    private Drawer result = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before the drawer is built, because the drawer attaches to this toolbar and the
        // first-start branch below sets its title.
        setupToolbar();

        final FragmentManager fm = getSupportFragmentManager();
        // On the first start the news list is the first screen, and the toolbar title is set to
        // match it. A recreated activity keeps the screen that its fragment manager restores.
        if (savedInstanceState == null) {
            ft = fm.beginTransaction();
            ft.replace(R.id.main_content, new NoticiaFragment());
            toolbar.setTitle(R.string.noticias);
            ft.commit();
        }

        //create a few sample profile
        final IProfile profile = new ProfileDrawerItem().withName("Aluno").withEmail("seu-email@universidade.example").withIcon(getResources().getDrawable(R.drawable.user));

        // Create a few sample profile
        final IProfile profile2 = new ProfileDrawerItem().withName("Perfil Exemplo").withEmail("perfil@mail.example").withIcon("https://avatars.example/u/1000?v=3&s=460");
        // Create the AccountHeader
        headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.header_final)
                .addProfiles(
                        profile
                )
                .build();

        //Create the drawer
        result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withTranslucentStatusBar(false)
                .withAccountHeader(headerResult)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.noticias).withIcon(getResources().getDrawable(R.mipmap.ic_noticias_gray_24dp)).withIdentifier(1),
                        new PrimaryDrawerItem().withName(R.string.unidades).withIcon(FontAwesome.Icon.faw_home).withIdentifier(6),
                        new PrimaryDrawerItem().withName(R.string.biblioteca).withIcon(getResources().getDrawable(R.mipmap.ic_biblioteca_gray_24dp)).withIdentifier(2),
                        new PrimaryDrawerItem().withName(R.string.online).withIcon(GoogleMaterial.Icon.gmd_person).withIdentifier(3),
                        new PrimaryDrawerItem().withName(R.string.calendario).withIcon(GoogleMaterial.Icon.gmd_perm_contact_calendar).withIdentifier(4),
                        new PrimaryDrawerItem().withName(R.string.restaurante).withIcon(getResources().getDrawable(R.mipmap.ic_rastaurant_gray_24dp)).withIdentifier(5),
                        new PrimaryDrawerItem().withName(R.string.faleconosco).withIcon(GoogleMaterial.Icon.gmd_mail).withIdentifier(7),
                        new PrimaryDrawerItem().withName(R.string.sobre).withIcon(FontAwesome.Icon.faw_android).withIdentifier(8)
                ) // add the items we want to use with our Drawer
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // Branches on the item's identifier, not its list position: the units item is
                    // second in the list but has identifier 6. Identifiers 1, 5, 6 and 8 swap the
                    // content fragment, 2, 3 and 4 confirm before opening a web page, and 7
                    // confirms before composing an email. Any other identifier changes nothing.
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id, IDrawerItem drawerItem) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // A transaction is begun on every click, but only the fragment branches
                        // commit it. The dialog branches leave the current fragment and title in
                        // place.
                        ft = fragmentManager.beginTransaction();

                        // A null item skips every branch and goes straight to return false, with
                        // no change on screen.
                        if (drawerItem != null) {
                            if (drawerItem.getIdentifier() == 1) {
                                // Uses replace rather than add, so only one fragment sits in
                                // main_content at a time. No back-stack entry is added, so Back
                                // does not return to the previous fragment.
                                ft.replace(R.id.main_content, new NoticiaFragment());
                                ft.commit();
                                // The title is set by hand because swapping the fragment does not
                                // change it. A new fragment branch needs the same replace, commit
                                // and setTitle calls.
                                toolbar.setTitle(R.string.noticias);
                            } else if (drawerItem.getIdentifier() == 2) {
                                // The negative button has no listener, so it only dismisses the
                                // dialog. Only the positive button leaves the app.
                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("Biblioteca")
                                        .setMessage("Você será redirecionado para o site da Biblioteca!")
                                        .setNegativeButton(android.R.string.no, null)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // ACTION_VIEW with an http URI lets the system
                                                // choose a browser. If no installed app can handle
                                                // it, startActivity throws
                                                // ActivityNotFoundException.
                                                Uri uri = Uri.parse("http://biblioteca.universidade.example/mobile/index.php");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                        })
                                        .create()
                                        .show();
                            } else if (drawerItem.getIdentifier() == 3) {
                                // Follows the same confirm-then-open pattern as the library item,
                                // with its own title, message and address.
                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("Aluno On-Line")
                                        .setMessage("Você será redirecionado para o site do Aluno On-Line!")
                                        .setNegativeButton(android.R.string.no, null)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                Uri uri = Uri.parse("http://www.universidade.example/modulo/login/lyceum.php");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                        })
                                        .create().show();

                            } else if (drawerItem.getIdentifier() == 4) {
                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("Calendário")
                                        .setMessage("Você será redirecionado para o site do Calendário da UEA!")
                                        .setNegativeButton(android.R.string.no, null)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                Uri uri = Uri.parse("http://www.universidade.example/?dest=calendar");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                        })
                                        .create().show();

                            } else if (drawerItem.getIdentifier() == 5) {
                                // Same replace-and-retitle steps as the news branch, here with the
                                // restaurant menu fragment.
                                ft.replace(R.id.main_content, new CardapioFragment());
                                ft.commit();
                                toolbar.setTitle(R.string.restaurante);
                            } else if (drawerItem.getIdentifier() == 6) {
                                ft.replace(R.id.main_content, new UnidadeFragment());
                                ft.commit();
                                toolbar.setTitle(R.string.unidades);
                            } else if (drawerItem.getIdentifier() == 7) {
                                // Asks before composing, like the web-link items. Choosing No only
                                // closes the dialog.
                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("Fale Conosco")
                                        .setMessage("Seu contato é muito importante. Deseja nos enviar um email?")
                                        .setNegativeButton(android.R.string.no, null)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // ACTION_SEND with type message/rfc822 narrows the
                                                // chooser to apps that handle email. EXTRA_EMAIL
                                                // must be a String array of recipients, even when
                                                // there is only one address.
                                                Intent email = new Intent(Intent.ACTION_SEND);
                                                email.putExtra(Intent.EXTRA_SUBJECT, "Aplicativo da UEA");
                                                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"imprensa@universidade.example"});
                                                email.setType("message/rfc822");
                                                startActivity(email);

                                            }
                                        })
                                        .create().show();
                            } else if (drawerItem.getIdentifier() == 8) {
                                ft.replace(R.id.main_content, new Sobre());
                                ft.commit();
                                toolbar.setTitle(R.string.sobre);
                            }
                        }
                        // Returning false leaves the click unconsumed, so the drawer's own default
                        // handling still runs after this listener.
                        return false;
                    }
                })
                .build();

    }


    /**
     * Sets a white title on the toolbar and installs it as the action bar. onCreate and the drawer
     * both depend on the toolbar field this assigns.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // On the first start this title is shown only briefly, because onCreate overwrites it with
        // the news title right after this method returns.
        toolbar.setTitle("UEA");
        toolbar.setTitleTextColor(Color.WHITE);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }


    @Override
    public void onBackPressed() {

        //handle the back press: close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            // With no fragment back-stack entries to pop, this finishes the activity.
            super.onBackPressed();
        }
    }


    /**
     * Builds Unidade entries from four parallel arrays. Index i of fotos, nome, endereco and
     * telefone describes the same unit, so an entry added, removed or moved in one array must
     * change the same way in all four. At most quantidade entries are built.
     */
    public List<Unidade> getUnidade(int quantidade) {
        int[] fotos = {
                R.drawable.reitoria,
                R.drawable.esn,
                R.drawable.eat,
                R.drawable.esa,
                R.drawable.eso,
                R.drawable.est,

        };
        String[] nome = {
                "Reitoria",
                "Escola Normal Superior",
                "Escola Superior de Artes e Turismo",
                "Escola Superior de Ciências da Saúde",
                "Escola Superior de Ciências Sociais",
                "Escola Superior de Tecnologia",

        };

        String[] endereco = {
                "Av. Exemplo, 100, Bairro Um",
                "Av. Exemplo, 200, Bairro Dois",
                "Rua Exemplo, 300, Bairro Três",
                "Av. Modelo, 400, Bairro Quatro",
                "Av. Modelo, 500, Bairro Quatro",
                "Av. Amostra, 600, Bairro Cinco",
        };

        String[] telefone = {
                "(000) 0000-0001",
                "(000) 0000-0002",
                "(000) 0000-0003",
                "(000) 0000-0004",
                "(000) 0000-0005",
                "(000) 0000-0006"
        };

        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        List<Unidade> listAux = new ArrayList<Unidade>();
        // The loop stops at the smaller of quantidade and nome.length. Asking for 10 yields 6
        // units, asking for 3 yields the first three, and 0 or a negative count yields an empty
        // list. fotos, endereco and telefone are read with the same i, so any of them shorter than
        // nome throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Math.min(quantidade, nome.length); i++) {
            final Unidade unidade = new Unidade(fotos[i], nome[i], endereco[i], telefone[i]);
            listAux.add(unidade);
        }


        return listAux;
    }
}
