/*
 * Lets the user browse short texts by category, optionally in another language, and hands one
 * chosen text back to the activity that started it. A single RecyclerView shows either the
 * category rows or the texts of one category. Both views are built from the shared currentItems
 * and itemEnabled lists, and the enabled flag tells onCategoryClick which kind of row was tapped.
 * The language spinner swaps the ten text arrays and the category labels together. A chosen text
 * is left in the static selectedPoem and the activity finishes with RESULT_OK; leaving from the
 * category view clears it and finishes with RESULT_CANCELED.
 */
package com.brarono.babyphotoframe;

import app.base.BaseActivity;
import app.gallery.CategoryAdapter;
import app.gallery.OnCategoryClickListener;
import app.gallery.PoemListAdapter;
import ads.EdgeToEdgeHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.utils.ColorPickerDialog;
import com.brarono.babyphotoframe.utils.MediaUtils;
import com.brarono.babyphotoframe.utils.TextResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the click listener of every CategoryAdapter and PoemListAdapter
 * it creates, so taps from both list levels come back into this class. It owns the mutable text
 * arrays that the language spinner replaces. setupViews, called from onCreate, builds the first
 * screen and wires every control.
 */
public class MainPoetry_Activity extends BaseActivity implements OnCategoryClickListener {

    /**
     * Category labels shown at the category level, in the same slot order that onCategoryClick
     * uses to pick a text array: index 0 pairs with lovePoems, 1 with friendshipPoems, and so on
     * up to 9 with decemberPoems. The language handler replaces this reference with a
     * TextResources array. Any replacement must keep the same ten-slot order, because one tapped
     * position both reads the title from here and selects the array in the switch.
     */
    String[] categoryNames = {"Love", "Friendship", "Romantic", "Rain", "Sad", "Nature", "Flowers", "Festivals", "Cool", "December"};

    String lovePoems[] = {"Es gibt nur eine Freude in diesem Leben, zu lieben und geliebt zu werden",
            "Dunkelheit kann Dunkelheit nicht vertreiben; nur Licht kann das tun. Hass kann Hass nicht vertreiben; Nur Liebe kann das tun",
            "Liebe dich selbst. Es ist wichtig, positiv zu bleiben, denn Sch\u00f6nheit kommt von innen heraus",
            "Liebe ist die einzige Kraft, die einen Feind in einen Freund verwandeln kann",
            "Zutiefst geliebt von jemandem zu sein, gibt dir Kraft, w\u00e4hrend dich jemand tief zu lieben, gibt dir Mut",
            "Lasst uns einander immer mit einem L\u00e4cheln begegnen, denn das L\u00e4cheln ist der Anfang der Liebe",
            "Das Wichtigste in der Welt ist Familie und Liebe",
            "Es gibt nur eine Freude in diesem Leben, zu lieben und geliebt zu werden",
            "Liebe alle, vertraue ein paar, tue nichts falsch",
            "Unreife Liebe sagt: \"Ich liebe dich, weil ich dich brauche.\"Reife Liebe sagt: Ich brauche dich, weil ich dich liebe.",
            "Liebe ist nicht etwas, was du findest. Liebe ist etwas, das dich findet",
            "Wenn du jemanden liebst, setze ihn frei. Wenn sie zur\u00fcckkommen, geh\u00f6ren sie dir. wenn sie es nicht waren, waren sie es nie"};

    /**
     * Friendship texts, reached through category slot 1 and the tag "Friendship". Each default
     * array here holds twelve entries, so a text list built from one of them has rows 0 to 11. The
     * tapped row index is read straight back from the same array when a text is chosen.
     */
    String friendshipPoems[] = {"Das gr\u00f6\u00dfte Geschenk des Lebens ist Freundschaft, und ich habe es erhalten",
            "Eine der sch\u00f6nsten Eigenschaften echter Freundschaft ist es, zu verstehen und verstanden zu werden",
            "Mit einem Freund im Dunkeln zu gehen ist besser als alleine im Licht zu gehen",
            "Es ist einer der Segnungen alter Freunde, dass du es dir leisten kannst, mit ihnen dumm zu sein",
            "Es gibt nichts auf dieser Erde, das mehr gesch\u00e4tzt werden kann als wahre Freundschaft",
            "Freunde sind die Geschwister, die Gott uns nie gegeben hat",
            "Freundschaft ist immer eine s\u00fc\u00dfe Verantwortung, niemals eine Chance",
            "Ein Freund ist jemand, der dir v\u00f6llige Freiheit gibt, du selbst zu sein",
            "Freunde sind am besten, wenn Sie einen harten Tag haben",
            "Dinge sind nie ganz so gruselig, wenn du einen besten Freund hast",
            "Ein wahrer Freund ist jemand, der deine Fehler \u00fcbersieht und deinen Erfolg toleriert",
            "Eine einzelne Rose kann mein Garten sein ... ein einzelner Freund, meine Welt"};
    /**
     * Romantic texts, slot 2, tag "Romantic". When a list opens, its strings are copied one by one
     * into currentItems. When a row is picked, the text is read again from this field by position,
     * so the field must still refer to the array that the list was built from.
     */
    String romanticPoems[] = {"Eine sch\u00f6ne Frau erfreut das Auge; eine weise Frau, das Verst\u00e4ndnis; Ein Reiner, die Seele",
            "Ich liebe dich umso mehr, weil ich glaube, dass du mich um meinetwillen und f\u00fcr nichts anderes gemocht hast",
            "Wenn du nicht zu lange bist, werde ich hier mein ganzes Leben lang auf dich warten",
            "Ich bin in dir und du in mir, gegenseitig in g\u00f6ttlicher Liebe",
            "Liebe pflanzte eine Rose, und die Welt wurde s\u00fc\u00df",
            "Wenn du mich nicht liebst, ist es egal, sowieso kann ich f\u00fcr uns beide lieben",
            "Wenn du mich ansiehst, wenn du an mich denkst, bin ich im Paradies",
            "Von all der Musik, die am weitesten in den Himmel reichte, ist es das Schlagen eines liebenden Herzens",
            "Tradition tr\u00e4gt einen schneebedeckten Bart, Romantik ist immer jung",
            "Alle sch\u00f6nen Gef\u00fchle in der Welt wiegen weniger als eine einzige sch\u00f6ne Handlung",
            "Was ist ein Kuss? Warum das, wie einige zustimmen: Der sichere, s\u00fc\u00dfe Zement, Kleber und Kalk der Liebe",
            "Biete mir zu lieben, und ich werde dir ein liebendes Herz geben"};
    /**
     * Rain texts, slot 3, tag "Rain". Only the reference is replaced when the language changes;
     * the contents of this literal array are never modified.
     */
    String rainPoems[] = {"Wolken kommen in mein Leben, um nicht mehr Regen zu tragen oder Sturm zu st\u00fcrmen, sondern um meinem Sonnenunterganghimmel Farbe zu verleihen",
            "Das Beste, was man tun kann, wenn es regnet, ist, es regnen zu lassen",
            "So wie ich es sehe, wenn du den Regenbogen willst, musst du den Regen ertragen",
            "Einige Leute gehen im Regen, andere werden nur nass",
            "Vorhersage von Regen z\u00e4hlt nicht. Geb\u00e4ude Archen tut",
            "Wie ein willkommener Sommerregen, kann Humor pl\u00f6tzlich die Erde, die Luft und dich reinigen und k\u00fchlen",
            "In jedes Leben muss etwas Regen fallen",
            "Du betest f\u00fcr Regen, du musst auch mit dem Schlamm umgehen. Das ist ein Teil davon",
            "Tr\u00e4nen der Freude sind wie die Sommerregentropfen von Sonnenstrahlen durchbohrt",
            "Bedrohe mich nicht mit Liebe, Baby. Lass uns einfach im Regen spazieren gehen",
            "Es wird niemals Rosen regnen: Wenn wir mehr Rosen haben wollen, m\u00fcssen wir mehr B\u00e4ume pflanzen",
            "Man kann so viele Schmerzen finden, wenn der Regen f\u00e4llt"};
    /**
     * Sad texts, slot 4, tag "Sad". Several language cases fill this slot from TextResources
     * arrays whose names do not mention the category. The slot a case assigns, not the array's
     * name, decides which category shows those texts.
     */
    String sadPoems[] = {"Es ist traurig zu wissen, dass ich fertig bin. Aber wenn ich zur\u00fcckblicke, habe ich viele sch\u00f6ne Erinnerungen",
            "Tr\u00e4nen kommen aus dem Herzen und nicht aus dem Gehirn",
            "Es ist traurig, wenn jemand, den du kennst, jemand wird, den du kennst",
            "Die guten Zeiten von heute, sind die traurigen Gedanken von morgen",
            "Zuerst, akzeptiere Traurigkeit. Erkenne das ohne zu verlieren, das Gewinnen ist nicht so toll",
            "Die Rose und der Dorn, und Leid und Freude sind miteinander verbunden",
            "Das Wort \"gl\u00fccklich\" w\u00fcrde seine Bedeutung verlieren, wenn es nicht durch Traurigkeit ausgeglichen w\u00e4re",
            "Weinen ist Reinigen. Es gibt einen Grund f\u00fcr Tr\u00e4nen, Gl\u00fcck oder Traurigkeit",
            "Ich glaube, dass du Gl\u00fcck nicht sch\u00e4tzen kannst, wenn du nichts \u00fcber Traurigkeit gelernt hast",
            "Dein Schmerz ist das Zerbrechen der H\u00fclle, die dein Verst\u00e4ndnis einschlie\u00dft",
            "Die W\u00e4nde, die wir um uns herum aufbauen, um die Traurigkeit drau\u00dfen zu halten, halten auch die Freude fern",
            "In tiefer Traurigkeit gibt es keinen Platz f\u00fcr Sentimentalit\u00e4t"};
    String naturePoems[] = {"Schau tief in die Natur und dann wirst du alles besser verstehen",
            "Die Natur tr\u00e4gt immer die Farben des Geistes",
            "Jede Blume ist eine in der Natur bl\u00fchende Seele",
            "In der Tiefe des Winters lernte ich endlich, dass in mir ein unbezwingbarer Sommer war",
            "Die W\u00e4lder sind lieblich, dunkel und tief. Aber ich habe Versprechen zu halten und Meilen zu gehen, bevor ich schlafe",
            "Bei jedem Spaziergang mit der Natur erh\u00e4lt man weit mehr, als er sucht",
            "\u00dcber jedem Berg gibt es einen Pfad, obwohl er vom Tal aus nicht zu sehen ist",
            "Wohin Sie auch gehen, egal bei welchem \u200b\u200bWetter, bringen Sie immer Ihren eigenen Sonnenschein mit",
            "Freude am Schauen und Verstehen ist das sch\u00f6nste Geschenk der Natur",
            "Gr\u00fcn ist die Hauptfarbe der Welt, und aus der ihre Lieblichkeit hervorgeht",
            "Nehmen Sie das Tempo der Natur an: Ihr Geheimnis ist Geduld",
            "Das Meer, sobald es seinen Zauberspruch hat, h\u00e4lt f\u00fcr immer in seinem Netz der Wunder"};
    /**
     * Flower texts, slot 6. The tag is the plural "Flowers", and it must match the literal in both
     * switches of onCategoryClick.
     */
    String flowerPoems[] = {"Eine Blume liebt dich nicht oder hasst dich, sie existiert einfach",
            "Die Blume, die am s\u00fc\u00dfesten riecht, ist sch\u00fcchtern und niedrig",
            "Das Leben ist die Blume, f\u00fcr die Liebe der Honig ist",
            "Einfach zu leben ist nicht genug ... man muss Sonnenschein, Freiheit und eine kleine Blume haben",
            "Gl\u00fcck strahlt wie der Duft einer Blume aus und zieht alle guten Dinge auf dich zu",
            "Jede Blume ist eine in der Natur bl\u00fchende Seele",
            "Liebe ist die Antwort, und Sie wissen das sicher; Liebe ist eine Blume, du musst sie wachsen lassen",
            "Eine Blume kann nicht ohne Sonnenschein bl\u00fchen, und der Mensch kann nicht ohne Liebe leben",
            "Sei ehrlich, sei nett, sei eine Blume und kein Unkraut",
            "Indem du ihre Bl\u00fctenbl\u00e4tter pfl\u00fcckst, versammelst du nicht die Sch\u00f6nheit der Blume",
            "Wenn die Blume bl\u00fcht, kommen die Bienen ungebeten",
            "Das Sch\u00f6nste in der Natur, eine Blume, hat seine Wurzeln in Erde und Mist"};
    /**
     * Festival texts, slot 7, tag "Festivals". Entries range from a short sentence to a whole
     * paragraph. The code stores and returns them unchanged, with no length limit.
     */
    String festivalPoems[] = {"Feste f\u00f6rdern Vielfalt, sie bringen Nachbarn in den Dialog, sie steigern die Kreativit\u00e4t, sie bieten Chancen f\u00fcr B\u00fcrgerstolz, sie verbessern unser allgemeines psychologisches Wohlbefinden. Kurz gesagt, sie machen St\u00e4dte zu besseren Orten zum Leben",
            "Festivals sind Spa\u00df f\u00fcr Kinder, Spa\u00df f\u00fcr Eltern und bieten eine willkommene Abwechslung vom Stress der Kernfamilie. Die schiere Menge an Menschen macht das Leben einfacher: viele Erwachsene f\u00fcr die Erwachsenen zum Reden und jede Menge Kinder f\u00fcr die Kinder zum Spielen",
            "Manchmal ist es schwierig, ein wirklich gutes Gef\u00fchl f\u00fcr Festivals zu bekommen",
            "Ich liebe die Massen auf Festivals, weil sie so entspannt sind",
            "F\u00fcr mich sind religi\u00f6se Feste und Feiern ein wichtiger Weg, um meinen Kindern beizubringen, wie wir das Leben mit Vielfalt von oberfl\u00e4chlichen \"Ich esse ethnische Nahrung\" zu etwas W\u00fcrdevollem, gegenseitigem Respekt und Wertvollem ver\u00e4ndern k\u00f6nnen",
            "Feste verursachen Krankheiten, da sie die Sorgen erleichtern, aber die V\u00f6llerei steigern",
            "Alles ist ein konstanter Karneval, es gibt keinen Karneval mehr",
            "Der Friede auf Erden wird kommen, wenn wir jeden Tag Weihnachten leben",
            "Das Leben ist nur ein Fest f\u00fcr die Weisen",
            "Du bist eingeladen zum Festival dieser Welt und dein Leben ist gesegnet",
            "Die Feste sind wie eine Karte, die unseren spirituellen Fortschritt in Gott darstellt",
            "Fr\u00f6hliche, frohe Weihnachten, die uns zur\u00fcck zu den Wahnvorstellungen unserer Kindheitstage bringen k\u00f6nnen, erinnern uns an den alten Mann die Vergn\u00fcgen seiner Jugend, und transportieren den Reisenden zur\u00fcck zu seinem eigenen Kamin und ruhigen Heim"};
    /**
     * Cool texts, slot 8, tag "Cool".
     */
    String coolPoems[] = {"Cool sein ist dein eigenes Selbst, nicht etwas tun, das jemand anderes dir sagt",
            "Ich bin nicht die Art von Person, die versucht, cool oder trendy zu sein, ich bin definitiv ein Individuum",
            "Dr\u00fccken Sie nicht einen Kaktus, Sie verletzen nur Ihre Hand und die Gef\u00fchle des Kaktus",
            "Ich denke, ich bin cool. Das ist alles was z\u00e4hlt",
            "Ich denke, es ist eine sehr gute Sache, wild zu sein, und eine sehr coole Sache. Aber mehr als heftig, ich denke, ich bin eine starke Person und eine starke Person. Und das nehme ich jeden Tag mit",
            "Vielleicht sind die coolsten Leute diejenigen, denen es egal ist, cool zu sein",
            "Ich habe einen Punkt im Leben erreicht, an dem es nicht mehr n\u00f6tig ist, jemanden zu versuchen und zu beeindrucken. Wenn sie mich m\u00f6gen, so wie ich bin, gut und wenn sie es nicht tun, ist es ihr Verlust",
            "Du kannst mich nicht mit dem n\u00e4chsten M\u00e4dchen vergleichen. Weil es keine Konkurrenz gibt. Ich bin einzigartig, und das ist echt",
            "Wie ich f\u00fcr das, was ich bin und nicht f\u00fcr das, was du willst, dass ich es bin. Nimm es oder lass es. So einfach",
            "Verstehen Sie nicht meine Pers\u00f6nlichkeit und meine Einstellung, denn meine Pers\u00f6nlichkeit ist ich und meine Einstellung h\u00e4ngt von Ihnen ab",
            "Haltung ist nicht was du von der Schule lernst, es ist Teil deiner Natur von innen",
            "Ja, du hast ein Recht auf deine Meinung ... Und ich habe das Recht auf meinen. Und meine Meinung ist, dass deine Meinung l\u00e4cherlich dumm ist"};
    /**
     * December texts, slot 9, tag "December", the last slot. Adding a category means extending
     * categoryNames, every language case and both switches in onCategoryClick together, keeping
     * the slot numbers aligned.
     */
    String decemberPoems[] = {"Dezember ein Monat von Lichtern, Schnee und Festen; Zeit, Wiedergutmachung zu leisten und lose Enden zu binden; beenden Sie was Sie angefangen haben und hoffen Sie, dass Ihre W\u00fcnsche wahr werden",
            "Chill Dezember bringt den Schneeregen, loderndes Feuer und Weihnachtsleckerl",
            "Der winterliche Atem des Dezembers tr\u00fcbt bereits den Teich und vereist die Scheibe, was die Erinnerung an Sommer verdunkelt",
            "Wenn dunkler Dezember den Tag verd\u00fcstert und unsere Herbstfreuden wegnimmt",
            "Dezember f\u00e4llt keine schwache, nachlassende Tr\u00e4ne, Durch unsere lieblichen Sommer-Sympathien verstrickt, Noch aus dem perfekten Kreis des Jahres k\u00f6nnen sogar die Kristalle des Winters verschont bleiben",
            "Der Dezember, der letzte Monat des Jahres, kann nicht anders, als uns zu \u00fcberlegen, was kommen wird",
            "Der winterliche Atem von Dezember tr\u00fcbt bereits den Teich und vereist die Scheibe, was die Erinnerung an Sommer verdunkelt",
            "Erinnere dich an diesen Dezember, dass Liebe mehr wiegt als Gold",
            "Menschen k\u00f6nnen sich nicht richtig darauf konzentrieren, andere Menschen in St\u00fccke zu rei\u00dfen, wenn ihr Geist durch Gedanken vergiftet wird, die f\u00fcr den 25. Dezember geeignet sind",
            "Gott gab uns Erinnerung, damit wir im Dezember Rosen haben k\u00f6nnen",
            "Im Dezember klingeln Jeden Tag die Glockenspiele; Laut singen die Gleemen In den Stra\u00dfen ihre fr\u00f6hlichen Reime. Lass uns am Feuer immer h\u00f6her singen, bis die Nacht ausl\u00e4uft",
            "Im kalten Dezember wehen duftende Chaplets, und schwere Ernten nicken unter dem Schnee"};

    /**
     * Set to 1 by the colour dialog callback and otherwise 0; this class never sets it back to 0.
     * While it is 0, choosing a text overwrites FontText_Activity.selectedColor with the fixed
     * default. After any pick in the dialog, the picked colour is kept for as long as this
     * instance lives.
     */
    int colorPicked = 0;
    /**
     * Static, so the chosen text outlives this activity instance and can be read by class name.
     * The result Intents carry no extras, so this field is the only place the text is delivered.
     * It becomes an empty string on a cancel and an array entry on a successful pick.
     */
    static String selectedPoem;
    /**
     * colorButton opens colorDialog. backButton runs the same two-level back logic as
     * onBackPressed.
     */
    ImageView colorButton, backButton;
    /**
     * One list view serves both levels; moving between levels swaps its adapter instead of opening
     * another screen.
     */
    private RecyclerView recyclerView;
    /**
     * Adapter for the category level. onCategoryClick sets it to null when a text list opens, and
     * both back paths assign a newly built one when the categories return.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Found by R.id.main_ll. It is set to GONE while a text list is open and made visible again
     * whenever the categories are rebuilt by a back action.
     */
    RelativeLayout categoryContainer;
    /**
     * Rows currently on screen. The list is cleared and refilled in place and never reassigned, so
     * the reference handed to each adapter remains the live list for both levels.
     */
    private List<String> currentItems = new ArrayList<>();
    private List<String> pendingItems = new ArrayList<>();
    /**
     * Parallel to currentItems: entry i is true when row i is a category and false when it is a
     * text. Every add to one list is paired with an add to the other so both keep the same length.
     * onCategoryClick reads this flag at the tapped position to choose its branch.
     */
    private List<Boolean> itemEnabled = new ArrayList<>();
    /**
     * Spinner entries, which also serve as the switch keys in the language handler, so their
     * spelling must match the case labels exactly. Every name here has a matching case, so that
     * switch's default branch is reached only if a name is added without one.
     */
    final String[] languageNames = {
            "Amharic", "Arabic", "Armenian", "Bangla", "Bulgarian", "Burmese", "Chinese",
            "Dutch", "English", "Filipino", "Finnish", "French", "German", "Gujarati",
            "Hebrew", "Hindi", "Indonesian", "Japanese", "Kannada", "Khmer", "Korean",
            "Marathi", "Nepali", "Persian", "Portuguese", "Punjabi", "Romanian", "Spanish",
            "Swedish", "Tamil", "Telugu", "Thai", "Turkish", "Ukrainian", "Urdu", "Vietnamese"
    };

    /**
     * Found after setContentView in onCreate and handed to EdgeToEdgeHelper.setupBanner.
     */
    RelativeLayout adContainer;
    /**
     * Its text doubles as the level marker: it reads Categories at the category level and a
     * category label at the text level. Both back paths branch on that text.
     */
    private TextView titleText;
    /**
     * Built once in setupViews. Its callback writes the picked colour into the static
     * FontText_Activity.selectedColor, not into a field of this activity.
     */
    ColorPickerDialog colorDialog;
    /**
     * Lists languageNames; its selection drives the language switch.
     */
    Spinner languageSpinner;

    /**
     * Builds the category level and wires the colour button, the back button and the language
     * spinner. onCreate calls it once, after setContentView, because every findViewById here needs
     * the inflated layout. currentItems is not cleared at the start, so a second call would add
     * the ten labels again.
     */
    private void setupViews() {
        categoryContainer = findViewById(R.id.main_ll);

        recyclerView = findViewById(R.id.recycler_view);
        // Vertical and not reversed, so row 0 is at the top and adapter positions equal indexes
        // into currentItems and itemEnabled.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Seeds the category rows from the initial labels, each flagged true so that a tap is
        // handled as a category choice.
        for (String item : categoryNames) {
            currentItems.add(item);
            itemEnabled.add(true);
        }
        categoryAdapter = null;
        // The adapter receives the same list objects that the handlers later clear and refill.
        categoryAdapter = new CategoryAdapter(this, currentItems, itemEnabled);
        // Category taps are routed to onCategoryClick of this activity.
        categoryAdapter.setCategoryClickListener(this);
        recyclerView.setAdapter(categoryAdapter);

        colorButton = findViewById(R.id.color_button);
        titleText = findViewById(R.id.title_text);
        // The dialog starts from R.color.poem_default_color. A pick raises colorPicked and stores
        // the colour in FontText_Activity.selectedColor straight away, before any text is chosen.
        // Cancelling the activity afterwards leaves that static value changed.
        colorDialog = new ColorPickerDialog(this, R.color.poem_default_color,
                new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(Integer color) {
                        colorPicked = 1;
                        FontText_Activity.selectedColor = color;
                    }
                });
        // The dialog title is a fixed English string, unlike the category labels, which follow the
        // selected language.
        colorDialog.setTitle("Pick a color");
        // The same dialog instance is shown on every tap, so the colour can be changed any number
        // of times before a text is chosen.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorDialog.show();
            }
        });

        backButton = findViewById(R.id.back_button);
        // Performs the same steps as onBackPressed, so any change to one should be made to the
        // other as well.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the text level the title holds a category label, so this branch rebuilds the
                // category rows. At the category level the title reads Categories, compared
                // ignoring case, and the activity closes. Example: after tapping Love the title
                // reads Love, so the first press shows the ten labels again and a second press
                // finishes.
                if (!titleText.getText().toString().equalsIgnoreCase("Categories")) {
                    // Resetting the title here makes the next press take the finishing branch.
                    titleText.setText("Categories");
                    currentItems.clear();
                    itemEnabled.clear();
                    // Labels come from the current categoryNames, so the rebuilt rows use the
                    // language last selected, while the title stays the English word Categories.
                    for (String item : categoryNames) {
                        currentItems.add(item);
                        itemEnabled.add(true);
                    }
                    categoryAdapter = null;
                    // A new adapter is built because onCategoryClick set categoryAdapter to null
                    // when the text list opened.
                    categoryAdapter = new CategoryAdapter(MainPoetry_Activity.this, currentItems, itemEnabled);
                    categoryAdapter.setCategoryClickListener(MainPoetry_Activity.this);
                    recyclerView.setAdapter(categoryAdapter);
                    // Undoes the GONE that was set when the text list opened.
                    categoryContainer.setVisibility(View.VISIBLE);
                } else {
                    // Cleared so that the static field holds no earlier pick after a cancel.
                    selectedPoem = "";
                    Intent returnIntent = new Intent();
                    // RESULT_CANCELED with an empty Intent reports that nothing was chosen.
                    setResult(RESULT_CANCELED, returnIntent);
                    finish();
                }
            }
        });


        languageSpinner = findViewById(R.id.language_spinner);
        // R.layout.spinner_item is used both for the closed spinner and for its drop-down rows.
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, languageNames);
        languageAdapter.setDropDownViewResource(R.layout.spinner_item);
        languageSpinner.setAdapter(languageAdapter);
        // Starts on English; getPosition finds its index in languageNames, which is 8 in this
        // list. When the spinner reports that selection, the English case replaces the German
        // default arrays and relabels the categories.
        languageSpinner.setSelection(languageAdapter.getPosition("English"));
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The switch matches the displayed name, not the position. Reordering
                // languageNames does not disturb the mapping, but renaming an entry stops its case
                // from matching.
                String language = parent.getItemAtPosition(position).toString();
                // Each case assigns all ten text arrays and categoryNames together, in the slot
                // order love, friendship, romantic, rain, sad, nature, flowers, festivals, cool,
                // December. A case that left one out would keep that category's texts from the
                // previous language.
                switch (language) {
                    case "English":
                        // The cases swap the array references; the shown category rows are
                        // refilled from the new categoryNames after the switch.
                        lovePoems = TextResources.EnglishLoveQuotes;
                        friendshipPoems = TextResources.friendshipQuotes;
                        romanticPoems = TextResources.romanticQuotes;
                        rainPoems = TextResources.rainQuotes;
                        sadPoems = TextResources.sadQuotes;
                        naturePoems = TextResources.natureQuotes4;
                        flowerPoems = TextResources.flowerQuotes4;
                        festivalPoems = TextResources.festivalQuotes4;
                        coolPoems = TextResources.coolQuotes4;
                        decemberPoems = TextResources.decemberQuotes4;
                        // English labels come from CategoryLabels with a capital C. The Finnish
                        // case uses categoryLabels, a different field whose name differs only in
                        // case.
                        categoryNames = TextResources.CategoryLabels;
                        break;
                    // German also takes its texts from TextResources, so selecting German again
                    // does not bring back the German literal arrays declared in this class.
                    case "German":
                        lovePoems = TextResources.loveQuotesDe;
                        friendshipPoems = TextResources.friendshipQuotesDe;
                        romanticPoems = TextResources.romanticQuotesDe;
                        rainPoems = TextResources.rainQuotesDe;
                        sadPoems = TextResources.sadQuotesDe;
                        naturePoems = TextResources.natureQuotes3;
                        flowerPoems = TextResources.flowerQuotes3;
                        festivalPoems = TextResources.festivalQuotes3;
                        coolPoems = TextResources.coolQuotes3;
                        decemberPoems = TextResources.decemberQuotes3;
                        categoryNames = TextResources.categoryNames2;
                        break;
                    // The TextResources names in this and several later cases do not follow the
                    // category wording. Only the variable each one is assigned to decides its
                    // category.
                    case "Hebrew":
                        lovePoems = TextResources.hebrewMessages;
                        friendshipPoems = TextResources.firstTexts;
                        romanticPoems = TextResources.secondTexts;
                        rainPoems = TextResources.thirdTexts;
                        sadPoems = TextResources.messagesA;
                        naturePoems = TextResources.messagesB;
                        flowerPoems = TextResources.messagesC;
                        festivalPoems = TextResources.primaryMessages;
                        coolPoems = TextResources.secondaryMessages;
                        decemberPoems = TextResources.hebrewQuotes;
                        categoryNames = TextResources.categoryNames10;
                        break;
                    case "Tamil":
                        lovePoems = TextResources.miscQuotes;
                        friendshipPoems = TextResources.primaryMessages2;
                        romanticPoems = TextResources.secondaryMessages2;
                        rainPoems = TextResources.messages11;
                        sadPoems = TextResources.primaryTexts5;
                        naturePoems = TextResources.secondaryTexts5;
                        flowerPoems = TextResources.messages12;
                        festivalPoems = TextResources.paragraphs;
                        coolPoems = TextResources.textLines2;
                        decemberPoems = TextResources.tamilQuotes;
                        categoryNames = TextResources.categoryNames14;
                        break;
                    case "Bangla":
                        lovePoems = TextResources.bengaliTextItems;
                        friendshipPoems = TextResources.bengaliTextEntries;
                        romanticPoems = TextResources.localizedTextsOne;
                        rainPoems = TextResources.localizedTextsTwo;
                        sadPoems = TextResources.textGroupOne;
                        naturePoems = TextResources.textGroupTwo;
                        flowerPoems = TextResources.textGroupThree;
                        festivalPoems = TextResources.textLines;
                        coolPoems = TextResources.messages5;
                        decemberPoems = TextResources.bengaliTextLines;
                        categoryNames = TextResources.categories;
                        break;
                    case "Spanish":
                        lovePoems = TextResources.loveQuotesEs;
                        friendshipPoems = TextResources.friendshipQuotesEs;
                        romanticPoems = TextResources.spanishLoveQuotes;
                        rainPoems = TextResources.spanishRainQuotes;
                        sadPoems = TextResources.spanishSadQuotes;
                        naturePoems = TextResources.spanishNatureQuotes;
                        flowerPoems = TextResources.spanishFlowersQuotes;
                        festivalPoems = TextResources.spanishFestivalsQuotes;
                        coolPoems = TextResources.spanishCoolQuotes;
                        decemberPoems = TextResources.spanishDecemberQuotes;
                        categoryNames = TextResources.categoryNames4;
                        break;
                    case "Gujarati":
                        lovePoems = TextResources.gujaratiQuotes;
                        friendshipPoems = TextResources.messages4;
                        romanticPoems = TextResources.primaryTextLines;
                        rainPoems = TextResources.secondaryTextLines;
                        sadPoems = TextResources.messages6;
                        naturePoems = TextResources.gujaratiTexts;
                        flowerPoems = TextResources.gujaratiTextsExtra;
                        festivalPoems = TextResources.primaryTexts;
                        coolPoems = TextResources.secondaryTexts;
                        decemberPoems = TextResources.gujaratiMessages;
                        categoryNames = TextResources.quoteCategories2;
                        break;
                    case "Urdu":
                        lovePoems = TextResources.quotesUrduOne;
                        friendshipPoems = TextResources.quotesUrduTwo;
                        romanticPoems = TextResources.quotesFirst3;
                        rainPoems = TextResources.quotesSecond3;
                        sadPoems = TextResources.loveVerses;
                        naturePoems = TextResources.lifeSayings;
                        flowerPoems = TextResources.flowerVerses;
                        festivalPoems = TextResources.textArrayOne;
                        coolPoems = TextResources.textArrayTwo;
                        decemberPoems = TextResources.decemberQuotesUrdu;
                        categoryNames = TextResources.categoryNames16;
                        break;
                    case "Burmese":
                        lovePoems = TextResources.burmeseQuotes;
                        friendshipPoems = TextResources.firstTextTable;
                        romanticPoems = TextResources.secondTextTable;
                        rainPoems = TextResources.primaryStrings2;
                        sadPoems = TextResources.secondaryStrings2;
                        naturePoems = TextResources.primaryTexts4;
                        flowerPoems = TextResources.secondaryTexts4;
                        festivalPoems = TextResources.festivalQuotesBurmese;
                        coolPoems = TextResources.textParagraphs2;
                        decemberPoems = TextResources.localizedTexts3;
                        categoryNames = TextResources.categoryNames12;
                        break;
                    case "Persian":
                        lovePoems = TextResources.quoteLinesPrimary;
                        friendshipPoems = TextResources.quoteLinesSecondary;
                        romanticPoems = TextResources.quoteLinesTertiary;
                        rainPoems = TextResources.firstStanzaSet;
                        sadPoems = TextResources.secondStanzaSet;
                        naturePoems = TextResources.thirdStanzaSet;
                        flowerPoems = TextResources.primaryTexts2;
                        festivalPoems = TextResources.secondaryTexts2;
                        coolPoems = TextResources.persianQuotes;
                        decemberPoems = TextResources.persianDecemberTexts;
                        categoryNames = TextResources.categoryNames7;
                        break;
                    case "Turkish":
                        lovePoems = TextResources.loveQuotes;
                        friendshipPoems = TextResources.friendshipQuotes2;
                        romanticPoems = TextResources.romanticQuotes2;
                        rainPoems = TextResources.rainQuotes2;
                        sadPoems = TextResources.turkishQuotesLoss;
                        naturePoems = TextResources.turkishQuotesNature;
                        flowerPoems = TextResources.turkishQuotesFlowers;
                        festivalPoems = TextResources.turkishQuotesFestivals;
                        coolPoems = TextResources.turkishQuotesCool;
                        decemberPoems = TextResources.turkishQuotesDecember;
                        categoryNames = TextResources.quoteCategories3;
                        break;
                    case "Finnish":
                        lovePoems = TextResources.loveQuotes2;
                        friendshipPoems = TextResources.friendshipQuotes3;
                        romanticPoems = TextResources.romanticQuotes3;
                        rainPoems = TextResources.rainQuotes3;
                        sadPoems = TextResources.sadQuotes2;
                        naturePoems = TextResources.natureQuotes5;
                        flowerPoems = TextResources.flowerQuotes5;
                        festivalPoems = TextResources.festivalQuotes6;
                        coolPoems = TextResources.coolQuotes6;
                        decemberPoems = TextResources.finnishDecemberQuotes;
                        categoryNames = TextResources.categoryLabels;
                        break;
                    case "French":
                        lovePoems = TextResources.loveQuotesFr;
                        friendshipPoems = TextResources.friendshipQuotesFr;
                        romanticPoems = TextResources.romanticQuotesFr;
                        rainPoems = TextResources.rainQuotesFr;
                        sadPoems = TextResources.sadQuotesFr;
                        naturePoems = TextResources.natureQuotesFr;
                        flowerPoems = TextResources.flowerQuotesFr;
                        festivalPoems = TextResources.festivalQuotesFr;
                        coolPoems = TextResources.coolQuotesFr;
                        decemberPoems = TextResources.decemberQuotesFr;
                        categoryNames = TextResources.categoryLabelsAlt;
                        break;
                    case "Korean":
                        lovePoems = TextResources.koreanQuotesA;
                        friendshipPoems = TextResources.koreanQuotesB;
                        romanticPoems = TextResources.loveQuotes5;
                        rainPoems = TextResources.rainQuotes4;
                        sadPoems = TextResources.sorrowQuotes2;
                        naturePoems = TextResources.natureQuotes6;
                        flowerPoems = TextResources.flowerQuotes6;
                        festivalPoems = TextResources.koreanLinesOne;
                        coolPoems = TextResources.koreanLinesTwo;
                        decemberPoems = TextResources.koreanLinesThree;
                        categoryNames = TextResources.categoryNames17;
                        break;
                    case "Chinese":
                        lovePoems = TextResources.chineseCharacters;
                        friendshipPoems = TextResources.chineseLatinLower;
                        romanticPoems = TextResources.chineseSymbols;
                        rainPoems = TextResources.quotesSetTwo3;
                        sadPoems = TextResources.quotesSetThree2;
                        naturePoems = TextResources.quotesSetFour;
                        flowerPoems = TextResources.quotesSetFive;
                        festivalPoems = TextResources.quotesSetSix;
                        coolPoems = TextResources.ChineseCoolQuotes;
                        decemberPoems = TextResources.ChineseDecemberQuotes;
                        categoryNames = TextResources.categoryNames18;
                        break;
                    case "Punjabi":
                        lovePoems = TextResources.punjabiQuotes;
                        friendshipPoems = TextResources.punjabiLinesFirst;
                        romanticPoems = TextResources.punjabiLinesSecond;
                        rainPoems = TextResources.textsPrimary;
                        sadPoems = TextResources.textsSecondary;
                        naturePoems = TextResources.punjabiSayings;
                        flowerPoems = TextResources.punjabiFlowerSayings;
                        festivalPoems = TextResources.messages13;
                        coolPoems = TextResources.messageTexts;
                        decemberPoems = TextResources.extraMessageTexts;
                        categoryNames = TextResources.categoryNames19;
                        break;
                    case "Telugu":
                        lovePoems = TextResources.teluguQuotes;
                        friendshipPoems = TextResources.localizedTexts1;
                        romanticPoems = TextResources.localizedTexts22;
                        rainPoems = TextResources.textsPrimary2;
                        sadPoems = TextResources.textsSecondary2;
                        naturePoems = TextResources.teluguLinesOne;
                        flowerPoems = TextResources.teluguLinesTwo;
                        festivalPoems = TextResources.messages;
                        coolPoems = TextResources.textParagraphs;
                        decemberPoems = TextResources.teluguDecemberQuotes;
                        categoryNames = TextResources.categoryNames20;
                        break;
                    case "Marathi":
                        lovePoems = TextResources.messageSetOne2;
                        friendshipPoems = TextResources.messageSetTwo2;
                        romanticPoems = TextResources.messageSetThree;
                        rainPoems = TextResources.quotesOne;
                        sadPoems = TextResources.quotesTwo;
                        naturePoems = TextResources.quotesThree;
                        flowerPoems = TextResources.messagesPrimary;
                        festivalPoems = TextResources.messagesSecondary;
                        coolPoems = TextResources.coolQuotes2;
                        decemberPoems = TextResources.decemberQuotes2;
                        categoryNames = TextResources.marathiMessages;
                        break;
                    case "Indonesian":
                        lovePoems = TextResources.loveQuotes6;
                        friendshipPoems = TextResources.friendshipQuotes6;
                        romanticPoems = TextResources.romanticQuotes4;
                        rainPoems = TextResources.rainQuotes5;
                        sadPoems = TextResources.sadQuotes3;
                        naturePoems = TextResources.natureQuotes;
                        flowerPoems = TextResources.flowerQuotes;
                        festivalPoems = TextResources.festivalQuotes;
                        coolPoems = TextResources.coolQuotes;
                        decemberPoems = TextResources.decemberQuotes;
                        categoryNames = TextResources.categoryNames21;
                        break;
                    case "Portuguese":
                        lovePoems = TextResources.portugueseLoveQuotes;
                        friendshipPoems = TextResources.portugueseFriendshipQuotes;
                        romanticPoems = TextResources.loveQuotesPt;
                        rainPoems = TextResources.rainQuotesPt;
                        sadPoems = TextResources.sadQuotesPt;
                        naturePoems = TextResources.natureQuotesPt;
                        flowerPoems = TextResources.flowerQuotesPt;
                        festivalPoems = TextResources.festivalQuotesPt;
                        coolPoems = TextResources.coolQuotesPt;
                        decemberPoems = TextResources.decemberQuotesPt;
                        categoryNames = TextResources.categoryNames13;
                        break;
                    case "Armenian":
                        lovePoems = TextResources.firstTexts2;
                        friendshipPoems = TextResources.secondTexts2;
                        romanticPoems = TextResources.thirdTexts2;
                        rainPoems = TextResources.firstQuotes;
                        sadPoems = TextResources.secondQuotes;
                        naturePoems = TextResources.thirdQuotes;
                        flowerPoems = TextResources.armenianTextBlocks;
                        festivalPoems = TextResources.armenianMoreTextBlocks;
                        coolPoems = TextResources.localizedTexts;
                        decemberPoems = TextResources.localizedNotes;
                        categoryNames = TextResources.categoryNames23;
                        break;
                    case "Japanese":
                        lovePoems = TextResources.japaneseLoveQuotes;
                        friendshipPoems = TextResources.japaneseFriendshipQuotes;
                        romanticPoems = TextResources.japaneseRomanticQuotes;
                        rainPoems = TextResources.japaneseRainQuotes;
                        sadPoems = TextResources.japaneseSadnessQuotes;
                        naturePoems = TextResources.quotesOne2;
                        flowerPoems = TextResources.quotesTwo2;
                        festivalPoems = TextResources.quotesThree2;
                        coolPoems = TextResources.quotesFour;
                        decemberPoems = TextResources.japaneseQuotes;
                        categoryNames = TextResources.quoteCategories;
                        break;
                    case "Kannada":
                        lovePoems = TextResources.kannadaQuotesPrimary;
                        friendshipPoems = TextResources.kannadaQuotesSecondary;
                        romanticPoems = TextResources.texts;
                        rainPoems = TextResources.localizedTexts2;
                        sadPoems = TextResources.messagesOne;
                        naturePoems = TextResources.messagesTwo;
                        flowerPoems = TextResources.messages8;
                        festivalPoems = TextResources.texts2;
                        coolPoems = TextResources.messages9;
                        decemberPoems = TextResources.texts3;
                        categoryNames = TextResources.categoryNames5;
                        break;
                    case "Khmer":
                        lovePoems = TextResources.primaryTexts3;
                        friendshipPoems = TextResources.secondaryTexts3;
                        romanticPoems = TextResources.khmerStringSetOne;
                        rainPoems = TextResources.khmerStringSetTwo;
                        sadPoems = TextResources.khmerMessages;
                        naturePoems = TextResources.khmerNotes;
                        flowerPoems = TextResources.bodyTextsPrimary;
                        festivalPoems = TextResources.bodyTextsSecondary;
                        coolPoems = TextResources.messages10;
                        decemberPoems = TextResources.khmerQuotes;
                        categoryNames = TextResources.categories4;
                        break;
                    case "Amharic":
                        lovePoems = TextResources.stringTableOne2;
                        friendshipPoems = TextResources.stringTableTwo2;
                        romanticPoems = TextResources.stringTableThree2;
                        rainPoems = TextResources.primaryStrings;
                        sadPoems = TextResources.secondaryStrings;
                        naturePoems = TextResources.tertiaryStrings;
                        flowerPoems = TextResources.firstStringTable;
                        festivalPoems = TextResources.secondStringTable;
                        coolPoems = TextResources.thirdStringTable;
                        decemberPoems = TextResources.amharicQuotes;
                        categoryNames = TextResources.categories3;
                        break;
                    case "Arabic":
                        lovePoems = TextResources.loveQuotes3;
                        friendshipPoems = TextResources.friendshipQuotes4;
                        romanticPoems = TextResources.phrases;
                        rainPoems = TextResources.proverbs;
                        sadPoems = TextResources.firstQuotes2;
                        naturePoems = TextResources.secondQuotes2;
                        flowerPoems = TextResources.primaryTexts6;
                        festivalPoems = TextResources.secondaryTexts6;
                        coolPoems = TextResources.arabicQuotes;
                        decemberPoems = TextResources.arabicSeasonalQuotes;
                        categoryNames = TextResources.categories5;
                        break;
                    case "Romanian":
                        lovePoems = TextResources.loveQuotesRo;
                        friendshipPoems = TextResources.friendshipQuotesRo;
                        romanticPoems = TextResources.romanticQuotesRo;
                        rainPoems = TextResources.rainQuotesRo;
                        sadPoems = TextResources.sadQuotesRo;
                        naturePoems = TextResources.natureQuotesRo;
                        flowerPoems = TextResources.flowersQuotesRo;
                        festivalPoems = TextResources.festivalsQuotesRo;
                        coolPoems = TextResources.coolQuotesRo;
                        decemberPoems = TextResources.decemberQuotesRo;
                        // Romanian uses categoryNames from TextResources; the Dutch case uses
                        // CategoryNames with a capital C, which is a separate field.
                        categoryNames = TextResources.categoryNames;
                        break;
                    case "Swedish":
                        lovePoems = TextResources.swedishLoveQuotes;
                        friendshipPoems = TextResources.swedishFriendshipQuotes;
                        romanticPoems = TextResources.swedishRomanceQuotes;
                        rainPoems = TextResources.swedishRainQuotes;
                        sadPoems = TextResources.swedishSadQuotes;
                        naturePoems = TextResources.swedishNatureQuotes;
                        flowerPoems = TextResources.swedishFlowersQuotes;
                        festivalPoems = TextResources.festivalQuotes5;
                        coolPoems = TextResources.coolQuotes5;
                        decemberPoems = TextResources.decemberQuotes5;
                        categoryNames = TextResources.categoryNames9;
                        break;
                    case "Thai":
                        lovePoems = TextResources.thaiLoveQuotes;
                        friendshipPoems = TextResources.thaiFriendshipQuotes;
                        romanticPoems = TextResources.thaiRomanticQuotes;
                        rainPoems = TextResources.thaiRainQuotes;
                        sadPoems = TextResources.thaiSadQuotes;
                        naturePoems = TextResources.thaiNatureQuotes;
                        flowerPoems = TextResources.thaiFlowerQuotes;
                        festivalPoems = TextResources.thaiFestivalQuotes;
                        coolPoems = TextResources.thaiCoolQuotes;
                        decemberPoems = TextResources.thaiDecemberQuotes;
                        categoryNames = TextResources.thaiCategoryNames;
                        break;
                    case "Bulgarian":
                        lovePoems = TextResources.bulgarianQuotes;
                        friendshipPoems = TextResources.stringTableOne;
                        romanticPoems = TextResources.stringTableTwo;
                        rainPoems = TextResources.stringTableThree;
                        sadPoems = TextResources.quotesSetOne;
                        naturePoems = TextResources.quotesSetTwo;
                        flowerPoems = TextResources.quotesSetThree;
                        festivalPoems = TextResources.textListOne;
                        coolPoems = TextResources.textListTwo;
                        decemberPoems = TextResources.bulgarianQuotes2;
                        categoryNames = TextResources.categoryNames6;
                        break;
                    case "Ukrainian":
                        lovePoems = TextResources.ukrainianQuotesLove;
                        friendshipPoems = TextResources.messageSetOne;
                        romanticPoems = TextResources.messageSetTwo;
                        rainPoems = TextResources.messageSetThree2;
                        sadPoems = TextResources.quotesFirst;
                        naturePoems = TextResources.quotesSecond;
                        flowerPoems = TextResources.quotesThird;
                        festivalPoems = TextResources.quotesSetOne2;
                        coolPoems = TextResources.quotesSetTwo2;
                        decemberPoems = TextResources.quotesUkrainian;
                        categoryNames = TextResources.categoryNames11;
                        break;
                    case "Vietnamese":
                        lovePoems = TextResources.loveQuotesVietnamese;
                        friendshipPoems = TextResources.friendshipQuotesVietnamese;
                        romanticPoems = TextResources.romanticQuotesVietnamese;
                        rainPoems = TextResources.rainQuotes6;
                        sadPoems = TextResources.sorrowQuotes;
                        naturePoems = TextResources.natureQuotes2;
                        flowerPoems = TextResources.flowerQuotes2;
                        festivalPoems = TextResources.festivalQuotes2;
                        coolPoems = TextResources.primaryLines;
                        decemberPoems = TextResources.secondaryLines;
                        categoryNames = TextResources.categoryNames22;
                        break;
                    case "Nepali":
                        lovePoems = TextResources.messagesFirst;
                        friendshipPoems = TextResources.messagesSecond;
                        romanticPoems = TextResources.messagesThird;
                        rainPoems = TextResources.textBlockOne;
                        sadPoems = TextResources.textBlockTwo;
                        naturePoems = TextResources.textBlockThree;
                        flowerPoems = TextResources.textBlockOne2;
                        festivalPoems = TextResources.textBlockTwo2;
                        coolPoems = TextResources.quotes;
                        decemberPoems = TextResources.messages7;
                        categoryNames = TextResources.categories2;
                        break;
                    case "Dutch":
                        lovePoems = TextResources.DutchLoveQuotes;
                        friendshipPoems = TextResources.DutchFriendshipQuotes;
                        romanticPoems = TextResources.DutchRomanticQuotes;
                        rainPoems = TextResources.DutchRainQuotes;
                        sadPoems = TextResources.DutchSadQuotes;
                        naturePoems = TextResources.DutchNatureQuotes;
                        flowerPoems = TextResources.DutchFlowerQuotes;
                        festivalPoems = TextResources.DutchFestivalQuotes;
                        coolPoems = TextResources.DutchCoolQuotes;
                        decemberPoems = TextResources.DutchDecemberQuotes;
                        categoryNames = TextResources.CategoryNames;
                        break;
                    case "Filipino":
                        lovePoems = TextResources.tagalogLoveQuotes;
                        friendshipPoems = TextResources.tagalogFriendshipQuotes;
                        romanticPoems = TextResources.tagalogRomanticQuotes;
                        rainPoems = TextResources.tagalogRainQuotes;
                        sadPoems = TextResources.tagalogSadQuotes;
                        naturePoems = TextResources.tagalogNatureQuotes;
                        flowerPoems = TextResources.tagalogFlowerQuotes;
                        festivalPoems = TextResources.tagalogFestivalQuotes;
                        coolPoems = TextResources.tagalogCoolQuotes;
                        decemberPoems = TextResources.tagalogDecemberQuotes;
                        categoryNames = TextResources.categoryNames8;
                        break;
                    case "Hindi":
                        lovePoems = TextResources.hindiLoveQuotes;
                        friendshipPoems = TextResources.hindiFriendshipQuotes;
                        romanticPoems = TextResources.quotesFirst2;
                        rainPoems = TextResources.quotesSecond2;
                        sadPoems = TextResources.quotesFirst4;
                        naturePoems = TextResources.quotesSecond4;
                        flowerPoems = TextResources.quotesThird2;
                        festivalPoems = TextResources.festivalQuotes7;
                        coolPoems = TextResources.personalQuotes;
                        decemberPoems = TextResources.decemberQuotes6;
                        categoryNames = TextResources.categoryNames15;
                        break;
                    // Reached only for a name with no case. It returns before the rebuild, leaving
                    // every array and row as it was.
                    default:
                        return;
                }
                // This runs only when one of the cases above matched, because the default branch
                // returns first. The shown rows take the new language's labels.
                currentItems.clear();
                itemEnabled.clear();
                // Example: choosing German replaces categoryNames with categoryNames2, and the
                // rows are refilled from its entries, each flagged true so that taps still open a
                // category.
                for (String item : categoryNames) {
                    currentItems.add(item);
                    itemEnabled.add(true);
                }
                // Refreshes the existing categoryAdapter in place instead of building a new one.
                // The title text is left unchanged.
                categoryAdapter.notifyDataSetChanged();
            }

            // Nothing to do when the selection clears; the arrays keep the last language applied.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onCategoryClick(int position, View view, String category, boolean isCategory) {
        // The branch is decided by the stored flag at the tapped position, so position must be a
        // valid index into itemEnabled.
        if (itemEnabled.get(position)) {
            // Assigned by exactly one of the ten cases below, one for each category slot from 0 to
            // 9.
            PoemListAdapter adapter = null;
            // Drops the category adapter; both back paths build a new one when they return to the
            // categories.
            categoryAdapter = null;
            categoryContainer.setVisibility(View.GONE);
            // Example: with German selected, tapping row 2 shows categoryNames2[2] as the title
            // and lists the entries of romanticQuotesDe, which the German case assigned to
            // romanticPoems.
            titleText.setText(categoryNames[position]);

            // Cleared in place, so the same list objects now carry the text rows for the new
            // adapter.
            currentItems.clear();
            itemEnabled.clear();
            // Maps the tapped slot to its array and to a fixed English tag. The second switch
            // below matches these same tags, so they must stay identical to its case labels in
            // spelling and capitalisation, whatever the display language.
            switch (position) {
                case 0:
                    for (String item : lovePoems) {
                        currentItems.add(item);
                        // false marks each row as a text, so its tap goes to the else branch of
                        // this method.
                        itemEnabled.add(false);
                    }
                    // The adapter receives the shared lists plus the tag that identifies which
                    // array the rows came from.
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Love");

                    break;
                case 1:
                    for (String item : friendshipPoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Friendship");

                    break;
                case 2:
                    for (String item : romanticPoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Romantic");

                    break;
                case 3:
                    for (String item : rainPoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Rain");

                    break;
                case 4:
                    for (String item : sadPoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Sad");

                    break;
                case 5:
                    for (String item : naturePoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Nature");

                    break;
                case 6:
                    for (String item : flowerPoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Flowers");

                    break;
                case 7:
                    for (String item : festivalPoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Festivals");

                    break;
                case 8:
                    for (String item : coolPoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "Cool");

                    break;
                case 9:
                    for (String item : decemberPoems) {
                        currentItems.add(item);
                        itemEnabled.add(false);
                    }
                    adapter = new PoemListAdapter(this, currentItems, itemEnabled, "December");

                    break;
            }
            // This activity also handles taps from the text list.
            adapter.setPoemClickListener(this);
            // Setting the new adapter replaces the category rows on screen with the texts.
            recyclerView.setAdapter(adapter);
        } else {
            // Default text colour when the user picked none
            if (colorPicked == 0)
                FontText_Activity.selectedColor = 0xFFFF000F;
            // Reads the text from the current array by row position. Example: in the Love list,
            // tapping row 3 gives category Love and position 3, so selectedPoem becomes
            // lovePoems[3]. A tag that matches none of the ten cases leaves selectedPoem as it
            // was.
            switch (category) {
                case "Love":
                    selectedPoem = lovePoems[position];
                    break;
                case "Friendship":
                    selectedPoem = friendshipPoems[position];
                    break;
                case "Romantic":
                    selectedPoem = romanticPoems[position];
                    break;
                case "Rain":
                    selectedPoem = rainPoems[position];
                    break;
                case "Sad":
                    selectedPoem = sadPoems[position];
                    break;
                case "Nature":
                    selectedPoem = naturePoems[position];
                    break;
                case "Flowers":
                    selectedPoem = flowerPoems[position];
                    break;
                case "Festivals":
                    selectedPoem = festivalPoems[position];
                    break;
                case "Cool":
                    selectedPoem = coolPoems[position];
                    break;
                case "December":
                    selectedPoem = decemberPoems[position];
                    break;
            }
            // The Intent carries no extras; the result code reports success and the text stays in
            // the static selectedPoem.
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Handles the system back action like the on-screen back button: from a text list it returns
     * to the categories, and from the categories it cancels. super.onBackPressed is not called, so
     * the activity ends only through the finish call below.
     */
    @Override
    public void onBackPressed() {
        // The title Categories, compared ignoring case, marks the category level.
        if (!titleText.getText().toString().equalsIgnoreCase("Categories")) {
            titleText.setText("Categories");
            currentItems.clear();
            itemEnabled.clear();
            // Rebuilt from categoryNames in the current language, with every row flagged true.
            for (String item : categoryNames) {
                currentItems.add(item);
                itemEnabled.add(true);
            }
            categoryAdapter = null;
            categoryAdapter = new CategoryAdapter(MainPoetry_Activity.this, currentItems, itemEnabled);
            categoryAdapter.setCategoryClickListener(MainPoetry_Activity.this);
            // The new adapter replaces the text-list adapter and registers this activity again for
            // category taps.
            recyclerView.setAdapter(categoryAdapter);
            categoryContainer.setVisibility(View.VISIBLE);
        } else {
            // Clears any earlier text so the static field is empty after a cancel.
            selectedPoem = "";
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * setContentView must run before setupViews and the adContainer lookup, because both read
     * views from activity_main_poetry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is in front; onPause and onStop clear the
        // flag, and onResume adds it back.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_poetry);
        setupWindow(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The status bar takes R.color.gray.
        getWindow().setStatusBarColor(getResources().getColor(R.color.gray));
        // The orientation follows MediaUtils.rotateFlag: landscape when it is true, portrait
        // otherwise.
        if (MediaUtils.rotateFlag) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        // Looked up after the layout is set, then passed to EdgeToEdgeHelper.setupBanner with
        // true.
        adContainer = findViewById(R.id.ad_container);
        EdgeToEdgeHelper.setupBanner(this, adContainer, true);
        // Runs last, after the window flags and orientation are set, to build the category list
        // and wire the controls.
        setupViews();
    }

    @Override
    protected void onStop() {
        // Cleared before the stop completes, in addition to the clear in onPause.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added again each time the activity returns to the foreground, since onPause cleared it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the display sleep once the activity leaves the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Final clear before the window goes away; clearing a flag that is already unset leaves
        // the window's flags unchanged.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

}
