/*
 * Lets the user type a caption on a built-in 32-key on-screen keyboard and style it with a font, a
 * style, size, colour, a two-colour vertical gradient, a drop shadow and transparency, then return
 * to the caller. A spinner points the keyboard at one language's lower, shift and symbol string
 * arrays. Each key shows a string as its label and types the string held in its tag, and the shift
 * and layout keys swap both. Fonts come from bundled assets or from a remote list whose files are
 * cached in an internal Fonts directory; a background task fetches a tapped font that is not
 * cached yet. Styling lands on the shared EditText and in public static fields, so values outlive
 * one opening of the screen, and onCreate must find the views and wire every listener before
 * applyInputMode decides which keyboard drives the field.
 */
package com.brarono.babyphotoframe;

import app.base.BaseActivity;
import app.gallery.ColorAdapter;
import app.gallery.FontAdapter;
import app.gallery.OnCategoryClickListener;
import app.touch.RepeatingTouchListener;
import ads.EdgeToEdgeHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.keyboard.KeyboardButton;
import com.brarono.babyphotoframe.model.ApiResponseModel;
import com.brarono.babyphotoframe.utils.ColorPalette;
import com.brarono.babyphotoframe.utils.FontDownloader;
import com.brarono.babyphotoframe.utils.MediaUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is itself the listener for its character keys, for taps from the colour and font
 * lists through onCategoryClick, and for the field's focus changes and touches. Which of these
 * stay attached to the field depends on what applyInputMode does with the stored keyboard choice.
 */
public class FontText_Activity extends BaseActivity implements OnCategoryClickListener, View.OnClickListener,
        View.OnFocusChangeListener, View.OnTouchListener {
    /**
     * Last typeface set by any font or style button. onCreate applies it to the field again, so it
     * carries over to the next time this screen opens in the same process.
     */
    public static Typeface currentTypeface;
    /**
     * The caption field that every key, slider and colour tap writes to. It is static, so each new
     * instance replaces it in setupViews, and static helpers and other classes can reach it.
     */
    public static EditText textInput;
    public static ArrayList spareListOne = new ArrayList();
    public static ArrayList spareListTwo = new ArrayList();
    /**
     * Decides what a colour swatch sets: the shadow panel button makes it true and the colours
     * panel button makes it false, because one adapter serves both colour lists.
     */
    public static boolean shadowMode = false;
    /**
     * Starts grey and is changed only by a swatch tap in shadow mode; setShadowOffset and
     * setShadowRadius both read it.
     */
    public static int shadowColor = Color.GRAY;
    /**
     * Ends of the gradient. With the gradient off, gradientStartColor alone is the plain text
     * colour, and both onCreate and the poem result apply it to the field.
     */
    public static int gradientStartColor = Color.BLACK;
    public static int gradientEndColor = Color.BLACK;
    /**
     * Static so onCreate and the swatch handler can check whether gradient painting is on when
     * they choose how to colour the text.
     */
    public static CheckBox gradientCheckBox;
    /**
     * Last value of the text-size slider, in the sp units that TextView.setTextSize(float) takes.
     * It stays 0 until the slider first moves.
     */
    public static int textSize = 0;
    /**
     * Current shadow offset and blur. setShadowOffset and setShadowRadius each rebuild the whole
     * shadow layer from these fields, so changing one part keeps the others.
     */
    public static int shadowDx = 0;
    public static int shadowRadius = 1;
    public static int shadowDy = 0;
    /**
     * Opacity from 0 to 255. It becomes a view alpha by dividing by 255, so 128 gives about 0.50
     * and 255 gives full opacity.
     */
    public static int textAlpha = 255;
    /**
     * Colour that onActivityResult copies from the poem screen's result. Nothing in this class
     * assigns it.
     */
    public static int selectedColor;
    public static String[] sampleTexts = {"Abc", "Abc", "Abc", "Abc", "Abc", "Abc"};
    public static String lastFontPath = "";
    /**
     * 1 while the top and bottom panels are visible, 0 after hidePanels. When it is 1,
     * onBackPressed hides the panels instead of leaving the screen.
     */
    static int panelState = 1;
    /**
     * Private static so the static hidePanels can reach them. setupViews must have run first, or
     * hidePanels and showPanels have no panels to change.
     */
    private static RelativeLayout topPanel;
    private static RelativeLayout bottomPanel;
    Vibrator vibrator;

    /**
     * App layout
     */
    RelativeLayout rootLayout;
    /**
     * Entries 0 to 27 show the first 28 strings of the active map. Entries 28 to 31 show the extra
     * strings of 32-entry maps, and the compact layout hides them. Each map is read by index into
     * this array, so no map may have more than 32 entries.
     */
    private KeyboardButton[] keyboardButtons = new KeyboardButton[32];
    /**
     * Tags on the shift key: "upper" while capitals show and "lower" while the lower map shows.
     * onClick compares the tag with these to pick the other map, so they must match the literals
     * that the tag methods write.
     */
    private String uppercaseTag = "upper";
    private String lowercaseTag = "lower";
    /**
     * Function keys are kept outside keyboardButtons, so the label and tag loops never overwrite
     * them. onClick tells them apart by object identity.
     */
    private KeyboardButton hideKeyboardButton, shiftButton, backspaceButton,
            spaceBar, layoutButton, languageButton;
    private ImageView cancelButton, doneButton, voiceInputButton, backButton;
    private ImageView normalStyleButton, boldStyleButton, italicStyleButton,
            boldItalicStyleButton;
    private ImageView openSansButton, dancingScriptButton, playballButton,
            openSansBoldItalicButton, marmeladButton, abrilFatfaceButton;
    /**
     * Five option panels. Each panel button shows one of them and hides the other four.
     */
    private LinearLayout fontsPanel, sizePanel, shadowPanel, colorsPanel,
            stylePanel;
    private ImageView downloadFontsButton, colorsButton, shadowButton, stylePanelButton;
    /**
     * Horizontal list of downloaded fonts. A row tap reaches onCategoryClick with the row
     * position.
     */
    private RecyclerView fontsRecycler;
    private FontAdapter fontsAdapter;
    private SeekBar textSizeSeekBar, shadowRadiusSeekBar, shadowAngleSeekBar,
            shadowDistanceSeekBar, alphaSeekBar;
    /**
     * One adapter shared by the text-colour and shadow-colour lists. Its taps reach
     * onCategoryClick, and shadowMode decides what they change.
     */
    ColorAdapter colorAdapter;
    private RecyclerView colorRecycler, shadowColorRecycler;
    private ImageButton gradientStartButton, gradientEndButton;
    private TextView gradientStartLabel, gradientEndLabel;
    private TextView startTab, endTab;
    /**
     * One Boolean per palette colour, in step with colorList by index. false marks the selected
     * swatch and true the rest, and ColorAdapter receives the list to draw the selection.
     */
    List flag = new ArrayList();
    /**
     * Absolute path of the font file last looked up or written. Both the font-row tap and
     * FontDownloadTask set it, and the task's finish step loads the typeface from it.
     */
    String downloadedPath;
    private SharedPreferences preferences;
    /**
     * Dialog for the remote-list download. FontDownloadTask has its own field with the same name,
     * which hides this one inside the task.
     */
    private ProgressDialog progressDialog;
    private String fontApiUrl = "http://fonts-api.example/fonts/webservice/webservice.php";
    private String apiFormat = "json";
    private String apiRequestBody = "{\"name\":\"fonts\"}";
    /**
     * Font file addresses from the last successful remote list. A tapped font row's position
     * indexes this list, so it must keep the same order as the paths the adapter shows.
     */
    ArrayList fontUrls = new ArrayList();
    ArrayList fontNames = new ArrayList();
    ArrayList fontHistory = new ArrayList();
    /**
     * Sum of the content lengths for the current FontDownloadTask run, used as the divisor of its
     * percentage.
     */
    int totalBytes = 0;
    int spareCounter = 0;
    /**
     * Layout-key texts. symbolModeLabel shows while letters are up, letterModeLabel shows while
     * symbols are up, and letterModeLabel is also the tag that sends the next press back to
     * letters. Every language case sets both.
     */
    String letterModeLabel = "ABC";
    String symbolModeLabel = "12#";
    int layoutMode = 1;
    /**
     * Which row of the keyboard dialog is chosen, saved under a preference key. true, the default,
     * wires the on-screen keys and the field to this activity; false detaches the field's
     * listeners and hides the panels.
     */
    boolean englishKeyboard = true;
    /**
     * Gate for insertKeyText. This class only ever sets it to true, either on a key press or when
     * the field gains focus.
     */
    private boolean inputFocused = false;
    private List colorList = new ArrayList();
    /**
     * Which gradient end the next swatch recolours. The start and end buttons always set the two
     * flags as a pair, one true and one false, and the start end is chosen first.
     */
    protected boolean gradientStartSelected = true;
    protected boolean gradientEndSelected;
    /**
     * Swatch image decoded from assets. Callers tint mutable copies of it, because tintBitmap
     * draws into the bitmap it is given.
     */
    private Bitmap baseBitmap;
    /**
     * Last slider values for the shadow. Each slider passes its own new value and the other's
     * stored one to updateShadowOffset. Since both start at 1, moving only the distance slider
     * first places the shadow up and to the left.
     */
    int shadowDistance = 1;
    int shadowAngle = 1;
    /**
     * Language names for dropdown
     */
    final String[] languageNames = { "Amharic", "Arabic", "Armenian", "Bangla",
            "Bulgarian", "Burmese", "Chinese", "Dutch", "English", "Filipino",
            "Finnish", "French", "German", "Gujarati", "Hebrew", "Hindi",
            "Indonesian", "Japanese", "Kannada", "Khmer", "Korean", "Marathi", "Nepali",
            "Persian", "Portuguese", "Punjabi", "Romanian", "Spanish", "Swedish", "Tamil",
            "Telugu", "Thai", "Turkish", "Ukrainian", "Urdu", "Vietnamese"
    };
    /**
     * Language Keyboard Maps
     */
    private String[] lowerKeys   = {"q", "w", "e", "r", "t", "y", "u",
            "i", "o", "p", "a", "s", "d", "f", "g", "h", "j", "k", "l",
            "z", "x", "c", "v", "b", "n", "m", "@", "."};
    /**
     * The active maps. The language switch points lowerKeys, upperKeys and symbolKeys at one
     * language's arrays without copying them, and the label and tag loops read them by index. The
     * defaults match the English arrays, with 28 entries each.
     */
    private String[] upperKeys   = {"Q", "W", "E", "R", "T", "Y", "U",
            "I", "O", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L",
            "Z", "X", "C", "V", "B", "N", "M", ",", "-"};
    private String[] symbolKeys = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "^", "/", "\u00b0", "\u00a7", "!", "*", "#", "$", "%", "_",
            "(", ")", "'", "?", "\"", "&", "&", "?"
    };
    /**
     * Amharic Keyboard Map
     */
    private String[] amharicLowerKeys = {
            "\u1245", "\u12c9", "\u12a5", "\u122d", "\u1275", "\u12ed", "\u12a1",
            "\u12a2", "\u12a6", "\u1355", "\u12a0", "\u1235", "\u12f5", "\u134d",
            "\u130d", "\u1205", "\u1305", "\u12ad", "\u120d", "\u12dd", "\u1285",
            "\u127d", "\u126d", "\u1264", "\u1295", "\u121d", "\u1363", "\u1364"
    };
    private String[] amharicUpperKeys = {
            "Q", "W", "o", "\u122d", "\u1325", "\u12ed", "\u12d1",
            "\u12d2", "\u12d6", "\u1335", "\u12d3", "\u133d", "\u12fd", "\u134d",
            "\u131d", "\u1215", "\u1305", "\u12bd", "\u120d", "\u12e5", "\u1285",
            "\u132d", "\u126d", "\u1265", "\u129d", "\u121d", "\u1368", "\u1362"
    };
    private String[] amharicSymbolKeys = {
            "\u1369", "\u136a", "\u136b", "\u136c", "\u136d", "\u136e", "\u136f",
            "\u1370", "\u1371", "\u1372", "\u1367", "\u1366", "\u1365", "\u1363",
            "\u1361", "$", "%", ".", "/", "?", "(",
            ")", "{", "}", "+", "\"", "\u00ab", "\u00bb"
    };
    /**
     * Arabic Keyboard Map
     */
    private String[] arabicLetters = {"\u0636", "\u0635", "\u062b", "\u0642", " \u0641", "\u063a",
            "\u0639", "\u0647", "\u062e", "\u062d", "\u062c", "\u0634", "\u0633", "\u064a", "\u0628", "\u0644",
            "\u0627", "\u062a", "\u0646", "\u0645", "\u0643", "\u0637", "\u0626", "\u0621", "\u0624", "\u0631",
            "@", "."};
    /**
     * Each language has three arrays, for letters, shift and symbols. Position i of each array
     * lands on keyboardButtons[i], so an entry's place decides its button and not its meaning.
     */
    private String[] arabicShift = {"\u064e", "\u064b", "\u064f", "\u064c", "\ufef9", "\u0625", ",",
            "\u2019", ".", "\u061b", "|", "\u0650 ", "\u064d ", "\u0644\u0623", "\u0623", "\u0644\u0627",
            "\u0649", "\u0629", "\u0648", "\u0632", " \u0638", "\u0652 ", "\u0644\u0622", " \u0622", "\u2018", ",",
            ".", "\u061f"};
    private String[] arabicDigits = {"\u0661", "\u0662", "\u0663",
            "\u0664", "\u0665", "\u0666", "\u0667", "\u0668", "\u0669", "\u0660",
            "-", "= ", "!", "@", "#", "$", "%",
            "^", "&", "*", ")", "(", "_", "+",
            "[", "]", "*", ";"
    };
    /**
     * Armenian Keyboard Map
     */
    private String[] armenianLower = {"q", "\u0582", "\u0565", "\u0580", "\u057f",
            "\u0575", "\u0582", "\u056b", "\u0578", "\u057a", "\u0561", "\u057d", "\u0564", "\u0586", "\u0563",
            "\u0570", "\u0571", "\u056f", "\u056c", "\u0566", "\u056d", "\u056e", "\u057e", "\u0562", "\u0576",
            "\u0574", "@", "."};
    private String[] armenianUpper = {"Q", "\u0552", "\u0535", "\u0550", "\u054f",
            "\u0545", "\u0552", "\u053b", "\u0548", "\u054a", "\u0531", "\u054d", "\u0534", "\u0556", "\u0533",
            "\u0540", "\u0541", "\u053f", "\u053c", "\u0536", "\u053d", "\u053e", "\u054e", "\u0532", "\u0546",
            "\u0544", ",", "-"};
    private String[] armenianSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "/", "\u0559", "\u055a", "\"", "#", "\u055c", "\u055e",
            "\u055d", "(", ")", "'", "?", "\u055f", "[", ";", "\u0589", "=", "]"};

    /**
     * Bangla Keyboard Map
     */
    private String[] banglaLetters = {"\u09cc", "\u09c8", "\u09be", "\u09c0", "\u09c2",
            "\u09ac", "\u09b9", "\u0997", "\u09a6", "\u099c", "\u09a1", "\u09bc", "\u09cb", "\u09c7", "\u09cd",
            "\u09bf", "\u09c1", "\u09aa", "\u09b0", "\u0995", "\u09a4", "\u099a", "\u099f", "\u0982", "\u09ae ",
            "\u09a8", ",", "."};
    private String[] banglaShift = {"\u0994", "\u0990", "\u0986", "\u0988", "\u098a",
            "\u09ad", "\u0999", "\u0998", "\u09a7", "\u099d", "\u09a2", "\u099e", "|", "\u0993", "\u098f",
            "\u0985", "\u0987", "\u0989", "\u09ab", "\u0996", "\u09a5", "\u099b", "\u09a0", "|",
            "\u0981", "\u09a3", "\u09b6", " \u09b7"};
    private String[] banglaSymbols = {
            "0", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "\u09af", "\u09c3", "\u09ac", "\u09b2", "\u09b8", "\u09df", "`",
            "%", "@", "/", "?", "(", " )", "\u0983", "\u098b ", "\\",
            "$", "!"};

    /**
     * Bulgarian Keyboard Map
     */
    private String[] bulgarianLower = {"\u0443", "\u0435", "\u0438", "\u0448",
            "\u0449", "\u043a", "\u0441", "\u0434", "\u0437", "\u0446", "\u044c", "\u044f", "\u0430",
            "\u043e", "\u0436", "\u0433", "\u0442", "\u043f", "\u043d", "\u0432", "\u043c", "\u0447",
            "\u044e", "\u0439", "\u044a", "\u044d", "\u0444", "\u0445"};
    private String[] bulgarianUpper = {"\u044b", "\u0423", "\u0415", "\u0418", "\u0428",
            "\u0429", "\u041a", "\u0421", "\u0414", "\u0417", "\u0426", "\u042c", "\u042f",
            "\u0410", "\u041e", "\u0416", "\u0413", "\u0422", "\u041f", "\u041d", "\u0412", "\u041c", "\u0427",
            "\u042e", "\u0419", "\u042a", "\u042d", "\u0424"};
    private String[] bulgarianSymbols = {"0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "\u0425", "\u041f", "\u0420", "\u041b", "\u0411",
            "\u043f", "\u0440", "\u043b", "\u0431", "\u2116", "\u0406", "V", "#", ";", "$", "\"",
            "@", "."};
    /**
     * Burmese Keyboard Map
     */
    private String[] burmeseLetters = {"\u1006", "\u101d", "\u1027", "\u101b",
            "\u1010", "\u101a", "\u1025", "\u1023", "\u1029", "\u1015", "\u1021", "\u101e",
            "\u1012", "\u1016", "\u1002", "\u101f", "\u1007", "\u1000", "\u101c", " \u1007",
            "\u101c", "\u1005", "\u100a", "\u1017", "\u1014", "\u1019", "\u1038", "\u104a"};
    private String[] burmeseShift = {"\u1008", "\u101d", "\u1023", "\u104e",
            "\u100b", "\u104c", "\u1026", "\u1024", "\u102a", "\u100f", "\u1021", "\u103f",
            "\u100d", "\u1002", "\u1004", "\u1038", "\u1009", "\u1007", "\u1020",
            "\u1009", "\u1020", "\u101a", "\u1009", "\u1026", "\u100f", "\u1036", "\u103a", "\u1032"};
    private String[] burmeseDigits = {"\u1040", "\u1041", "\u1042",
            "\u1043", "\u1044", "\u1045", "\u1046", "\u1047", "\u1048", "\u1049", "\u1050",
            "\u102b", "\u102c", "\u100e", "\u100d", "\u1052", "\u100b", "\u1053",
            "\u1054", "\u1055", "\u101b", "\u1030", "\u102f", "\u102e", " \u102d", "\u1032"};
    /**
     * Chinese Keyboard Map
     */
    private String[] chineseCharacters = {"\u624b", "\u7530",
            "\u6c34", "\u53e3", "\u5eff", "\u535c", "\u5c71", "\u6208", "\u4eba", "\u5fc3", "\u3001", "\u65e5",
            "\u5c38", "\u6728", "\u706b", "\u571f", "\u7af9", "\u5341", "\u5927", "\u4e2d", "\uff3a",
            "\u96e3", "\u91d1", "\u5973", "\u6708", "\u5f13", "\uff3b", "\uff3d"};
    private String[] chineseLatinLower = {"q", "w",
            "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d",
            "f", "g", "h", "j", "k", "l", "z", "x", "c", "v", "b",
            "n", "m", "\u300a", "\u300b"};
    private String[] chineseSymbols = {"0", "1", "2",
            "3", "4", "5", "6", "7", "8", "9", "`", "\u4e00", "\uff0c",
            "\u25c2", "\u25b8", "\uff5e", "\uff01", "\u00b7", "\u3008", "\uffe5", " \u3009", "\u300e",
            "\u300f", "\uff1f", "\"", "\u3002", "\u300c", "\u300d"};
    /**
     * Dutch Keyboard Map
     */
    private String[] dutchLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "@",
            "."};
    private String[] dutchUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J",
            "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",", "-"};
    private String[] dutchSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "^", "/", "\u00b0", "\u00a7", "!", "*",
            "#", "$", "%", "_", "(", ")", "'", "?", "\"", "&",
            "&", "?"};
    /**
     * English Keyboard Map
     */
    private String[] englishLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h", "j",
            "k", "l", "z", "x", "c", "v", "b", "n", "m", "@", "."};
    private String[] englishUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J",
            "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",", "-"};
    private String[] englishSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "^", "/", "\u00b0", "\u00a7", "!", "*",
            "#", "$", "%", "_", "(", ")", "'", "?", "\"", "&",
            "&", "?"};
    /**
     * Filipino Keyboard Map
     */
    private String[] filipinoLower = {"q", "w", "e", "r", "t", "y",
            "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m",
            "@", "."};
    private String[] filipinoUpper = {"Q", "W", "E", "R", "T", "Y",
            "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J",
            "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",", "-"};
    private String[] filipinoSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "/", "~", "!", "\"", "#",
            "$", "&", "_", "(", ")", "'", "?", "\u00b4", "[", ";", ":",
            "=", "]"};
    /**
     * Finnish Keyboard Map
     */
    private String[] finnishLower = {"q", "w", "e", "r", "t", "y",
            "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m",
            "@", "."};
    private String[] finnishUpper = {"Q", "W", "E", "R", "T", "Y",
            "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J",
            "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",", "-"};
    private String[] finnishSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "/", "~", "!", "\"", "#",
            "(", ")", "$", "&", "_", "'", "?", "\u00b4", "[", "]",
            ":", "=", ";"};
    /**
     * French Keyboard Map
     */
    private String[] frenchLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h", "j",
            "k", "l", "z", "x", "c", "v", "b", "n", "m", "@", "."};
    private String[] frenchUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J",
            "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",", "-"};
    private String[] frenchSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "\u00e2", "\u00ea", "\u00eb", "\u00e9", "\u0153", "\u00ee", "\u00f4",
            "\u00f9", "\u00fc", "\u00ff", "/", "?", "&", ";", "=", "!", "\"", "#"};
    /**
     * German Keyboard Map
     */
    private String[] germanLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "@", "."};
    private String[] germanUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J",
            "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",", "-"};
    private String[] germanSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "^", "/", "\u00b0", "\u00a7", "!", "*",
            "#", "$", "%", "_", "(", ")", "'", "?", "\"", "&",
            "&", "?"};
    /**
     * Gujarati Keyboard Map
     */
    private String[] gujaratiLetters = {"\u0aaa", "\u0aab", "\u0aac", "\u0aad", "\u0aae",
            "\u0aaf", "\u0ab0", "\u0ab2", "\u0ab3", "\u0ab5", "\u0ab6", "\u0ab7", "\u0ab8", "\u0ab9",
            "\u0a95\u0acd\u0ab7", "\u0aa4\u0acd\u0ab0", "\u0a9c\u0acd\u0a9e", "\u0ab6\u0acd\u0ab0", "\u0acd",
            "\u0abc", "\u0abe", "\u0ac0", "\u0ac2", "\u0ac8", "\u0acb", "\u0ac3", "\u0a82", "\u0abf", "\u0ac1",
            "\u0acc", "\u0ac7", "-"};
    /**
     * The Gujarati, Hindi, Marathi and Telugu arrays have 32 entries. Their cases choose the full
     * layout, so buttons 28 to 31 show and type the last four strings.
     */
    private String[] gujaratiShift = {"\u0a95", "\u0a96", "\u0a97", "\u0a98", "\u0a99",
            "\u0a9a", "\u0a9b", "\u0a9c", "\u0a9d", "\u0a9e", "\u0a9f", "\u0aa0", "\u0aa1", "\u0aa2", "\u0aa3",
            "\u0aa4", "\u0aa5", "\u0aa6", "\u0aa7", "\u0aa8", "\u0a85", "\u0a87", "\u0a89", "\u0a8a",
            "\u0a86", "\u0a93", "\u0a94 ", "\u0a91", "\u0aaf\u0abc", "\u0a8b", ":", "."};
    private String[] gujaratiSymbols = {"\u0ae7", "\u0ae8", "\u0ae9", "\u0aea", "\u0aeb", "\u0aec",
            "\u0aed", "\u0aee", "\u0aef", "\u0ae6", "!", ")", "'", "#", "$", "%",
            "&", "*", "?", "/", "+", "-", "@", "(", "\"", "_", "=", "]",
            "[", "<", ">", "|"};
    /**
     * Hebrew Keyboard Map
     */
    private String[] hebrewLetters = {"\u05e5", "\u05ea", "\u05e6", "\u05de", "\u05e0",
            "\u05d4", "\u05d1", "\u05e1", "\u05d6", "\u05e8\u05bc", "\u05e3", "\u05da", "\u05dc", "\u05d7",
            "\u05d9", "\u05e2", "\u05db", "\u05d2", "\u05d3", "\u05e9", "\u05e8", "\u05e7", "\u05e4", "\u05dd",
            "\u05df", "\u05d5", "\u05d8", "\u05d0"};
    private String[] hebrewShift = {"\u05e7\u05bc", "\u05e8\u05bc", "\u05d0\u05bc",
            "\u05d8\u05bc", "\u05d5\u05bc", "\u05df\u05bc\u05bc", "\u05e4\u05bc", "`", "\u05e9\u05bc",
            "\u05d3\u05bc", "\u05d2\u05bc", "\u05db\u05bc\u05f3", "\u05d9\u05bc",
            "\u05d6\u05bc\u05e1\u05bc", ":", "\u05da\u05bc", "\u05dc\u05bc", "\u05d1\u05bc", "\u05d4\u05bc",
            "\u05e0\u05bc", "\u05de\u05bc", "\u05e6\u05bc", "\u05ea\u05bc", "\u05c6",
            "}", "|", "<", ">"};
    private String[] hebrewSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", ";", "-", "=", "~", "!", "@", "#",
            "$", "%", "^", "&", "*", ")", "(", "_", "+", "?", "!"};
    /**
     * Hindi Keyboard Map
     */
    private String[] hindiLetters = {"\u092a", "\u092b", "\u092c", "\u092d", "\u092e", "\u092f", "\u0930",
            "\u0932", "\u0933", "\u0935", "\u0936", "\u0937", "\u0938", "\u0939", "\u0915\u094d\u0937",
            "\u0924\u094d\u0930", "\u091c\u094d\u091e", "\u0936\u094d\u0930", "\u093c", "\u094d", "\u093e",
            "\u0940", "\u0942", "\u0948", "\u094c", "\u0943", "\u0902", "\u093f", "\u0941", "\u0949", "\u0947", "-"
    };
    private String[] hindiShift = {"\u0915", "\u0916", "\u0917", "\u0918", "\u0919", "\u091a", "\u091b",
            "\u091c", "\u091d", "\u091f", "\u091e", "\u0920", "\u0921", "\u0922", "\u0923", "\u0924", "\u0925",
            "\u0926", "\u0927", "\u0928", "\u0905", "\u0907", "\u0909", "\u090a", "\u0906", "\u0913", "\u0914",
            "\u0911", "\u092f\u093c", "\u090b", ":", "."
    };
    private String[] hindiSymbols = {"\u0967", "\u0968", "\u0969", "\u096a", "\u096b", "\u096c", "\u096d",
            "\u096e", "\u096f", "\u0966",
            "!", ")", "'", "#", "$", "%", "&", "*", "?", "/", "+", "-", "@", "(", "\"",
            "_", "=", "]", "[", "<", ">", "|"
    };
    /**
     * Indonesian Map
     */
    private String[] indonesianLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "@",
            "."};
    private String[] indonesianUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H",
            "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",",
            "-"};
    private String[] indonesianSymbols = {"0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "/", "~", "!", "\"", "#",
            "$", "&", "_", "(", ")", "'", "?", "\u00b4", "[", ";", ":",
            "=", "]"};

    /**
     * Japanese Keyboard Map
     */
    private String[] japaneseKatakana = {"\u30bf", "\u30c6", "\u30a4",
            "\u30b9", "\u30ab", "\u30f3", "\u30ca", "\u30cb", "\u30e9", "\u30bb", "\u309b", "\u309c",
            "\u30e0", "\u30c1", "\u30c8", "\u30b7", "\u30cf", "\u30ad", "\u30af", "\u30de", "\u30ce",
            "\u30ea", "\u30ec", "\u30b1", "\u30c4", "\u30b5", "\u30bd", "\u30d2"};
    private String[] japanesePunctuation = {"\u30a3", "\u300c", "\u300d", "\uff82", "\u3001", "\u3002",
            "\u30fb", "\u30b3", "\u30df", "\u30e2", "\u30cd", "\u30eb", "\u30e1"};
    private String[] japaneseSymbols = {"\u30ed", "\u30cc", "\u30d5", "\u30a2", "\u30a6",
            "\u30a8", "\u30aa", "\u30e4", "\u30e6", "\u30e8", "\u30ef", "\u30db", "\u30d8", "\u30a1",
            "\u30a5", "\u30a7", "\u30a9", "\u30e3", "\u30e5", "\u30e7", "\u30f2", "\u30fc", "#", ";",
            "?", "$", "@", "."};

    /**
     * Kannada Key Map
     */
    private String[] kannadaLetters = {"\u0c9f", "\u0ca1", "\u0c8e", "\u0cb0", "\u0ca4",
            "\u0caf", "\u0c89", "\u0c87", "\u0c92", "\u0caa", "\u0c85", "\u0cb8", "\u0ca6", "\u0ccd", "\u0c97",
            "\u0cb9", "\u0c9c", "\u0c95", "\u0cb2", "\u0ca3", "\u0cb7", "\u0c9a", "\u0cb5", "\u0cac", "\u0ca8",
            "\u0cae", "@", "."};
    private String[] kannadaShift = {"\u0ca0", "\u0ca2", "\u0c8f", "\u0c8b", "\u0ca5",
            "\u0c90", "\u0c8a", "\u0c88", "\u0c93", "\u0cab", "\u0c86", "\u0cb6", "\u0ca7", "\u0ccd", "\u0c98",
            "\u0c83", "\u0c9d", "\u0c96", "\u0cb3", "\u0c9e", "\u0cbc", "\u0c9b", "\u0c94", "\u0cad", "\u0c99",
            "\u0c82", ",", "-"};
    private String[] kannadaSymbols = {"1", "2", "3", "4", "5",
            "6", "7", "8", "9", "0", "/", "~", "!", "\"", "#",
            "$", "&", "_", "(", ")", "'", "?", "\u00b4", "[", ";", ":",
            "=", "]"};
    /**
     * Khmer Key Map
     */
    private String[] khmerLetters = {"\u1786", "\u17b9", "\u17c1", "\u179a", "\u178f",
            "\u1799", "\u17bb", "\u17b7", "\u17c4", "\u1795", "\u17c0", "\u17a8", "\u17b6", "\u179f", "\u178a",
            "\u1790", "\u1784", "\u17a0", "\u17d2", "\u1780", "\u179b", "\u17be", "\u17cb", "\u178b", "\u1781",
            "\u1785", "\u179c", "\u1794"};
    private String[] khmerShift = {"\u1788", "\u17ba", "\u17c2", "\u17ac", "\u1791",
            "\u17bd", "\u17bc", "\u17b8", "\u17c5", "\u1797", "\u17bf", "\u17a7", "\u17ad", "\u17b6\u17c6",
            "\u17c3", "\u178c", "\u1792", "\u17a3", "\u17c7", "\u1789", "\u1782", "\u17a1", "\u17c4\u17c8",
            "\u17c9", "\u178d", "\u1783", "\u1787", "\u17c1\u17c7"};
    private String[] khmerSymbols = {"\u00ab", "\u17e1", "\u17e2", "\u17e3",
            "\u17e4", "\u17e5", "\u17e6", "\u17e7", "\u17e8", "\u17e9", "\u17e0", "\u1782", "\u1792", "\u17ca",
            "\u1784", "\u17c6\u17bb", "\u17db", "\u1796", "\u178e", "\u17c6", "\u17bb\u17c7", "\u17d5", "?",
            "\u17bf", "\u17aa", "\u1793"};
    /**
     * Korean Keyboard Map
     */
    private String[] koreanLetters = {"\u3142", "\u3148", "\u3137", "\u3131",
            "\uc1fc", "\u3155", "\u3151", "\u3150", "\u3154", "\u3141", "\u3134", "\u3147",
            "\u3139", "\ud638", "\u3153", "\u314f", "\u3163", "\u314b", "\u314c", "\u314a",
            "\ud4e8", "\u315c", "\u3142", "\uc34c", "\u3156", "\u3161", "."};
    /**
     * An array shorter than the key set relabels and retags only its first buttons. The buttons
     * after it keep the text and tag from whichever array filled them before.
     */
    private String[] koreanShift = {"\u3143", "\u3149", "\u3138", "\u3132",
            "\uc34c", "\u3156", "\ud4e8", "\u315c", "{", "}", "|", ":", "\"", "<",
            ">"};
    private String[] koreanSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "`", "-", "=", "~", "!", "@",
            "#", "$", "%", "^", "&", "*", "(", ")", "_", "?", "&",
            ":"};
    /**
     * Marathi Keyboard Map
     */
    private String[] marathiLetters = {"\u092a", "\u092b", "\u092c", "\u092d", "\u092e",
            "\u092f", "\u0930", "\u0932", "\u0933", "\u0935", "\u0936", "\u0937", "\u0938", "\u0939",
            "\u0915\u094d\u0937", "\u0924\u094d\u0930", "\u091c\u094d\u091e", "\u0936\u094d\u0930", "\u093c",
            "\u094d", "\u093e", "\u0940", "\u0942", "\u0948", "\u094c", "\u0943", "\u0902", "\u093f", "\u0941",
            "\u0949", "\u0947", "-"};
    private String[] marathiShift = {"\u0915", "\u0916", "\u0917", "\u0918", "\u0919",
            "\u091a", "\u091b", "\u091c", "\u091d", "\u091f", "\u091e", "\u0920", "\u0921", "\u0922", "\u0923",
            "\u0924", "\u0925", "\u0926", "\u0927", "\u0928", "\u0905", "\u0907", "\u0909", "\u090a",
            "\u0906", "\u0913", "\u0914", "\u0911", "\u092f\u093c", "\u090b", ":", "."};
    private String[] marathiSymbols = {"\u0967", "\u0968", "\u0969", "\u096a", "\u096b",
            "\u096c", "\u096d", "\u096e", "\u096f", "\u0966", "!", ")", "'", "#", "$", "%",
            "&", "*", "?", "/", "+", "-", "@", "(", "\"", "_", "=", "]",
            "[", "<", ">", "|"};
    /**
     * Nepali Keyboard Map
     */
    private String[] nepaliLetters = {"\u091f", "\u094c", "\u0947", "\u0930", "\u0924",
            "\u092f", "\u0941", "\u093f", "\u094b", "\u092a", "\u0907", "\u090f", "\u092e", "\u093e",
            "\u0938", "\u0926", "\u0909", "\u0917", "\u0939", "\u091c", "\u0915", "\u0932",
            "\u092c", "\u0928", "\u0937", "\u0921", "\u091a", "\u0935"};
    private String[] nepaliShift = {"\u0920", "\u0914", "\u0948", "\u0943", "\u0925",
            "\u091e", "\u0942", "\u0940", "\u0913", "\u092b", "\u0908", "\u0910", "\u0906", "\u0936", "\u0927",
            "\u090a", "\u0918", "\u0905", "\u091d", "\u0916", "\u0965", "\u094d", "\u0902", "\u0919",
            "\u090b", "\u0922", "\u091b", "\u0901"};
    private String[] nepaliSymbols = {"\u0966", "\u0967", "\u0968", "\u0969",
            "\u096a", "\u096b", "\u096c", "\u096d", "\u096e", "\u096f", "\u093c", "-",
            "\u093d", "!", "@", "#", "\u0930\u0941", ";", "%", "|",
            "&", "*", "(", ")", "\"", "_", "@", "."};
    /**
     * Persian Keyboard Map
     */
    private String[] persianLetters = {"\u0636", "\u0635", "\u062b",
            "\u0642", "\u0641", "\u063a", "\u0639", "\u0647", "\u062e", "\u062d", "\u062c", "\u0686", "\ufdfc",
            "\u0634", "\u0633", "\u06cc", "\u0628", "\u0644", "\u0627", " \u062a",
            "\u0646", "\u0645", "\u06a9", "\u06af", "\u0638", "\u0637", "\u0632", "\u0631"};
    private String[] persianShift = {"\u0630", "\u062f", "\u067e", "\u0648", "\u064a",
            "\u0625", "\u0623", "\u0622", "\u0643", "\u0624", "\u0654", "\u0621", "\u061f", "\u0624", "\u064f",
            ".", "/", "{ ", "}", "\u0629", "\u00ab", "\u00bb", ":", "\u061b", " \u0653 ", "\\", "\u0698",
            " \u0670 "};
    private String[] persianDigits = {"\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4",
            "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9", "-", "=", "~", "!",
            "\u066b", "\u060d", "|", "\u066a ", "\u00d7", " \u066d ", "(", ")",
            "_", "+", "(", ")", ">", "<"};
    /**
     * Portuguese Keyboard Map
     */
    private String[] portugueseLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "\u00e7",
            "\u00ba"};
    private String[] portugueseUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J",
            "K", "L", "Z", "X", "C", "V", "B", "N", "M", "\u00c7", "\u00aa"};
    private String[] portugueseSymbols = {"0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", ":", "=", "!", "\"",
            "#", "(", ")", "_", "$", "&", "'", "?", "\u00b4", "[", "]",
            ";", "@", "."};
    /**
     * Punjabi Keyboard Map
     */
    private String[] punjabiLetters = {"\u0a24", "\u0a3e", "\u0a72", "\u0a30", "\u0a1f",
            "\u0a47", "\u0a41", "\u0a3f", "\u0a4b", "\u0a2a", "\u0a73", "\u0a38", "\u0a26", "\u0a21",
            "\u0a17", "\u0a39", "\u0a1c", "\u0a15", "\u0a32", "\u0a1c\u0a3c", "\u0a23", "\u0a1a", "\u0a35",
            "\u0a2c", "\u0a28", "\u0a2e", ",", "."};
    private String[] punjabiShift = {"\u0a25", "\u0a3e", "\u0a13", "\u0a4d",
            "\u0a20", "\u0a48", "\u0a42", "\u0a40", "\u0a4c", "\u0a2b", "\u0a05", "\u0a38\u0a3c",
            "\u0a27", "\u0a22", "\u0a18", "\u0a75", "\u0a1d", "\u0a16", "\u0a32\u0a3c", "\u0a17\u0a3c",
            "\u0a2f", "\u0a1b", "\u0a5c", "\u0a2d", "\u0a02", "\u0a70", ",", "."};
    private String[] punjabiSymbols = {"\u0a67", "\u0a68", "\u0a69", "\u0a6a",
            "\u0a6b", "\u0a6c", "\u0a6d", "\u0a6e", "\u0a6f", "\u0a66", "@", "#", "$",
            "%", "&", "*", "+", "(", ")", "!", "\"", "'", ":",
            ";", "/", "?", "-", "."};
    /**
     * Romanian Keyboard Map
     */
    private String[] romanianLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "@",
            "."};
    private String[] romanianUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H",
            "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",", "-"
    };
    private String[] romanianSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "\u0102", "\u00ce", "\u00c2", "\u0218", "\u021a", "\u0219",
            "\u0103", "\u00ee", "\u00e2", "\u0163", "^", "\u201e", "\u201d", "\u00ab", "\u00bb", "#",
            "?", ";"};
    /**
     * Spanish Keyboard Map
     */
    private String[] spanishLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "\u00e7",
            "\u00f1"};
    private String[] spanishUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J",
            "K", "L", "Z", "X", "C", "V", "B", "N", "M", "\u00c7", "\u00d1"};
    private String[] spanishSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "\u00e1", "\u00e9", "\u00ed", "\u00f3", "\u00fa",
            "\u00fc", "\u00b7", "$", ":", "&", "\u20ac", "(", ")", ",", "?", "\u00bf",
            "@", "."};
    /**
     * Swedish Keyboard Map
     */
    private String[] swedishLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "@",
            "."};
    private String[] swedishUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H",
            "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", ";",
            "-"};
    private String[] swedishSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "\u00c4", "\u00e5", "\u00e4", "\u00c9", "\u00e9", "\u00f6",
            "\u00a7", "\u00bd", "\"", "#", "\u00a4", "&", "\u20ac", "'", "?", "\u00b4",
            ":", "\u00bb"};
    /**
     * Tamil Keyboard Map
     */
    private String[] tamilLetters = {"\u0b9c", "\u0bb7", "\u0bb8", "\u0bb9", "\u0bcd",
            "\u0b88", "\u0b95", "\u0be8", "\u0be9", "\u0bea", "\u0beb", "\u0bec", "\u0bed",
            "\u0bee", "\u0b83", "\u0bef", "\u0bf0", "\u0bf1", "\u0bf2", "\u0bf3", "\u0bc0", "\u0b94",
            "\u0bf4 ", "\u0bf5", "\u0bf6", "\u0bf7", "\u0bf8", "\u0bf9"};
    private String[] tamilShift = {"\u0b86", "\u0b8a", "\u0b90", "\u0b8f", "\u0bb3",
            "\u0bb1", "\u0ba9", "\u0b9f", "\u0ba3", "\u0b9a", "\u0b9e", "\u0b85", "\u0b87", "\u0b89",
            "\u0b83", "\u0b8e", "\u0b95", "\u0baa", "\u0bae", "\u0ba4", "\u0ba8",
            "\u0baf", "\u0b93", "\u0b92", "\u0bb5", "\u0b99 ", "\u0bb2", "\u0bb0"};
    private String[] tamilSymbols = {"1", "2", "3", "4", "5",
            "6", "7", "8", "9", "10", "!", ")", "'", "#", "?",
            "/", "+", "-", "@", "(", "\"", "_", "=",
            "]", "[", "<", ">", "|"};
    /**
     * Telugu Keyboard Map
     */
    private String[] teluguLetters = {"\u0c4c", "\u0c48", "\u0c3e", "\u0c40", "\u0c42", "\u0c43",
            "\u0c2c", "\u0c39", "\u0c17", "\u0c26", "\u0c1c", "\u0c21", "\u0c4b",
            "\u0c47", "\u0c4d", "\u0c03", "\u0c3f", "\u0c41", "\u0c2a", "\u0c30", "\u0c15",
            "\u0c24", "\u0c1a", "\u0c1f", "\u0c4a", "\u0c46", "\u0c02", "\u0c2e", "\u0c35", "\u0c32",
            "\u0c38", "\u0c2f"};
    private String[] teluguShift = {"\u0c14", "\u0c10", "\u0c06", "\u0c08", "\u0c0a",
            "\u0c2d", "\u0c19", "\u0c18", "\u0c27", "\u0c1d", "\u0c22", "\u0c1e", "\u0c13", "\u0c0f",
            "\u0c12", "\u0c05", "\u0c07", "\u0c09", "\u0c2b", "\u0c31", "\u0c16",
            "\u0c25", "\u0c1b", "\u0c20", "\u0c0e", "\u0c01", "\u0c44", "\u0c23", "\u0c33", "\u0c36", "\u0c37",
            "\u0c0b"};
    private String[] teluguSymbols = {"\u0c67", "\u0c68", "\u0c69", "\u0c6a", "\u0c6b",
            "\u0c6c", "\u096d", "\u0c6e", "\u0c6f", "\u0c66", "!", ")", "'", "#", "$", "%",
            "&", "*", "?", "/", "+", "-", "@", "(", "_", "=", "]",
            "[", "<", ">", "|", ","};
    /**
     * Thai Keyboard Map
     */
    private String[] thaiLetters = {"\u0e46", "\u0e44 \u0e33", "\u0e1e", "\u0e30", " \u0e31",
            " \u0e35", "\u0e23", "\u0e19", "\u0e22", "\u0e1a", "\u0e25", "\u0e03", "\u0e1f ", "\u0e2b",
            "\u0e01", "\u0e14", "\u0e40 \u0e49 \u0e48 ", "\u0e32", "\u0e2a", "\u0e27", "\u0e07",
            "\u0e1c", "\u0e1b", "\u0e41", "\u0e2d", " \u0e34", " \u0e37", "\u0e17"};
    private String[] thaiShift = {"\u0e50", "\u0e0e", "\u0e11", "\u0e18", " \u0e4d \u0e4a",
            "\u0e13", "\u0e2f", "\u0e0d", "\u0e10", ",", "\u0e05", "\u0e24", "\u0e06", "\u0e0f", "\u0e42",
            "\u0e0c", " \u0e47 \u0e4b", "\u0e29", "\u0e28", "\u0e0b", ".", "\u0e12", "\u0e2c",
            "\u0e09", " \u0e3a \u0e4c", "\u0e26", "\u0e46", "\u0e5b"};
    private String[] thaiSymbols = {"\u0e50", "\u0e51", "\u0e52", "\u0e53", "\u0e54",
            "\u0e55", "\u0e56", "\u0e57", "\u0e58", "\u0e59", "\u0e48", "\u0e49", "\u0e4a", "\u0e4b", "\u0e47",
            "\u0e4c", "\u0e4d\u0e39", "\u0e4d", "\u0e4e", "\u0e31", "\u0e30", "\u0e31", "\u0e43", "\u0e42",
            "\u0e34", "\u0e38", " \u0e39", "\u0e3f"};
    /**
     * Turkish Keyboard Map
     */
    private String[] turkishLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "@",
            "."};
    private String[] turkishUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H",
            "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",",
            "-"};
    private String[] turkishSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "\u011f", "\u015f", "\u00b0", "\u00a7", "\u011e",
            "\u00dc", "\u015e", "\u00c7", "\u0130", "$", "(", ")", "'", "?", "\"",
            "&", "&", "?"};
    /**
     * Ukrainian Keyboard Map
     */
    private String[] ukrainianLower = {"\u0439", "\u0446", "\u0443", "\u043a", "\u0435",
            "\u043d", "\u0433", "\u0448", "\u0449", "\u0437", "\u0445", "\u0457", "\u0456", "\u0432", "\u0430",
            "\u043f", "\u0440", "\u043e", "\u043b", "\u0434", "\u0436", "\u0454", "\u044f", "\u0447", "\u0441",
            "\u043c", "\u0438"};
    private String[] ukrainianUpper = {"\u0419", "\u0426", "\u0423", "\u041a", "\u0415",
            "\u041d", "\u0413", "\u0428", "\u0429", "\u0417", "\u0425", "\u0407", "\u0406", "\u0412", "\u0410",
            "\u041f", "\u0420", "\u041e", "\u041b", "\u0414", "\u0416", "\u0404", "\u042f", "\u0427", "\u0421",
            "\u041c", "\u0418", "\u0422"};
    private String[] ukrainianSymbols = {"0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "\u0444", "\u0424", "\u20b4", "\u2116",
            "\u042c", "\u0411", "\u042e", "\u044e", "\u0442", "\u044c", "\u0431", "?",
            "=", "\\", "_", "+", "@", "."};
    /**
     * Urdu Keyboard Map
     */
    private String[] urduLetters = {"\u0642", "\u0648", "\u0639", "\u0631", "\u062a",
            "\u06d2", "\u0621", "\u06cc", "\u06c1", "\u067e", "\u0627", "\u0633", "\u062f", "\u0641", "\u06af",
            "\u06be", "\u062c", "\u06a9", "\u0644", "\u0632", "\u0634", "\u0686", "\u0637", "\u0628",
            "\u0646", "\u0645", ",", "-"};
    private String[] urduShift = {"\u0652", "\u0624", "\u0651", "\u0691", "\u0679",
            "-", "\u0626", "\u0670", "\u06c3", "\u064f", "\u0622", "\u0635", "\u0688",
            "\u064d", "\u063a", "\u062d", "\u0636", "\u062e", "\u064e", "\u0630",
            "\u068f", "\u062b", "\u0638", "\u0650", "\u06ba", "\u064b", "@", "."};
    private String[] urduDigits = {"\u06f1", "\u06f2", "\u06f3", "\u06f4",
            "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9", "\u06f0", "/", "~", "!",
            "\"", "#", "$", "&", "_", "(", ")", "'", "?", "\u00b4", "[", ";", ":", "=", "]"};
    /**
     * Vietnamese Keyboard Map
     */
    private String[] vietnameseLower = {"q", "w", "e", "r", "t",
            "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h",
            "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "@",
            "."};
    private String[] vietnameseUpper = {"Q", "W", "E", "R", "T",
            "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H",
            "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", ",",
            "\u20ab"};
    private String[] vietnameseSymbols = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "\u0102", "\u00c2", "\u00ca", "\u00d4", "\u0110",
            "\u0103", "\u00e2", "\u00ea", "\u00f4", "'", "?", "\u00b4", "[", ";", ":",
            "=", "]", "^"};
    /**
     * Language selector
     */
    Spinner languageSpinner;
    private ImageView languageIcon;
    /**
     * Width unit for keys: a tenth of the screen width minus 10, so a width of 1080 gives 98. The
     * row methods and layoutFunctionKeys each compute it again the same way.
     */
    private int keyWidth;
    /**
     * Display width in pixels, read in findKeyButtons. That method must therefore run before any
     * method that sizes keys.
     */
    private int screenWidth;
    /**
     * Mode for the field's own click listener: true hides the panels on a tap, false shows them
     * and hides the system keyboard. The language spinner sets it to false on every pick, and only
     * the English case sets it back to true.
     */
    private boolean tapHidesPanels = true;
    /**
     * Sent to the voice screen as its SpeechLng extra.
     */
    String speechLanguage = "en-US";

    /**
     * Counterpart of hidePanels. It records the shown state, so the next back press hides the
     * panels instead of leaving.
     */
    private void showPanels() {
        FontText_Activity.panelState = 1;
        FontText_Activity.topPanel.setVisibility(View.VISIBLE);
        FontText_Activity.bottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Finds every view and prepares the language spinner, the keyboard, the sliders, the colour
     * lists and the gradient swatches. Every later setup step in onCreate uses the views stored
     * here, so this method must run first.
     */
    private void setupViews() {
        fontsRecycler = findViewById(R.id.fonts_list);
        fontsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));



        languageSpinner = findViewById(R.id.sp_language);
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(
                this,
                R.layout.spinner_item,
                languageNames
        );
        languageAdapter.setDropDownViewResource(R.layout.spinner_item);
        languageSpinner.setAdapter(languageAdapter);
        // getPosition matches the exact text, so the default selection depends on "English"
        // staying spelled the same in languageNames.
        int selectedIndex = languageAdapter.getPosition("English");
        languageSpinner.setSelection(selectedIndex);
        // Each pick points the active maps at one language, rewrites the key labels and tags in
        // lower-case mode, sets both layout-key texts and chooses the compact or full width. Every
        // name in languageNames has a matching case here, and a name without one would only change
        // the panel mode.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Set before the switch, so every language except English leaves field taps in
                // show-panels mode.
                tapHidesPanels = false;
                showPanels();

                String selectedLang = parent.getItemAtPosition(position).toString();

                switch (selectedLang) {

                    // The only case that restores tap-to-hide and hides the panels again after the
                    // pick.
                    case "English":
                        upperKeys = englishUpper;
                        lowerKeys = englishLower;
                        symbolKeys = englishSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        // The 28-entry Latin maps use the compact layout, which hides buttons 28
                        // to 31.
                        setCompactKeyLayout(true);
                        tapHidesPanels = true;
                        hidePanels();
                        break;

                    case "Spanish":
                        upperKeys = spanishUpper;
                        lowerKeys = spanishLower;
                        symbolKeys = spanishSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Filipino":
                        upperKeys = filipinoUpper;
                        lowerKeys = filipinoLower;
                        symbolKeys = filipinoSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "French":
                        upperKeys = frenchUpper;
                        lowerKeys = frenchLower;
                        symbolKeys = frenchSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "German":
                        upperKeys = germanUpper;
                        lowerKeys = germanLower;
                        symbolKeys = germanSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Khmer":
                        lowerKeys = khmerLetters;
                        upperKeys = khmerShift;
                        symbolKeys = khmerSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u1786\u17b9\u17c1";
                        symbolModeLabel = "\u00ab\u17e1#";
                        setCompactKeyLayout(true);
                        break;

                    case "Hebrew":
                        lowerKeys = hebrewLetters;
                        upperKeys = hebrewShift;
                        symbolKeys = hebrewSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u05e7\u05bc\u05e8\u05bc\u05d0\u05bc";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    // Here the shift array becomes the lower map and the letters array becomes the
                    // upper map, so the plain layer shows the hindiShift strings; the Marathi case
                    // does the same. The full layout is chosen because both arrays have 32
                    // entries.
                    case "Hindi":
                        lowerKeys = hindiShift;
                        upperKeys = hindiLetters;
                        symbolKeys = hindiSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0915\u0916\u0917";
                        symbolModeLabel = "\u0967\u0968#";
                        setCompactKeyLayout(false);
                        break;

                    // japanesePunctuation has fewer entries than there are keys, so in shift mode
                    // only its first buttons change.
                    case "Japanese":
                        lowerKeys = japaneseKatakana;
                        upperKeys = japanesePunctuation;
                        symbolKeys = japaneseSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u30bf\u30c6";
                        symbolModeLabel = "\u30ed\u30cc#";
                        setCompactKeyLayout(true);
                        break;

                    case "Bulgarian":
                        lowerKeys = bulgarianLower;
                        upperKeys = bulgarianUpper;
                        symbolKeys = bulgarianSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0438\u0448\u0449";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Finnish":
                        lowerKeys = finnishLower;
                        upperKeys = finnishUpper;
                        symbolKeys = finnishSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Dutch":
                        lowerKeys = dutchLower;
                        upperKeys = dutchUpper;
                        symbolKeys = dutchSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Indonesian":
                        lowerKeys = indonesianLower;
                        upperKeys = indonesianUpper;
                        symbolKeys = indonesianSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Urdu":
                        lowerKeys = urduLetters;
                        upperKeys = urduShift;
                        symbolKeys = urduDigits;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0642\u0648\u0639";
                        symbolModeLabel = "\u06f1\u06f2#";
                        setCompactKeyLayout(true);
                        break;

                    case "Tamil":
                        lowerKeys = tamilLetters;
                        upperKeys = tamilShift;
                        symbolKeys = tamilSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0b9c\u0bb7";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Burmese":
                        lowerKeys = burmeseLetters;
                        upperKeys = burmeseShift;
                        symbolKeys = burmeseDigits;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u1006\u101d\u1027";
                        symbolModeLabel = "\u1041\u1042#";
                        setCompactKeyLayout(true);
                        break;

                    case "Persian":
                        lowerKeys = persianLetters;
                        upperKeys = persianShift;
                        symbolKeys = persianDigits;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0636\u0635\u062b";
                        symbolModeLabel = "\u06f1\u06f2#";
                        setCompactKeyLayout(true);
                        break;

                    case "Bangla":
                        lowerKeys = banglaLetters;
                        upperKeys = banglaShift;
                        symbolKeys = banglaSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u09ac\u09b9\u0997";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Arabic":
                        lowerKeys = arabicLetters;
                        upperKeys = arabicShift;
                        symbolKeys = arabicDigits;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0636\u0635\u062b";
                        symbolModeLabel = "\u0661\u0662#";
                        setCompactKeyLayout(true);
                        break;

                    case "Marathi":
                        lowerKeys = marathiShift;
                        upperKeys = marathiLetters;
                        symbolKeys = marathiSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0915\u0916\u0917";
                        symbolModeLabel = "\u0967\u0968#";
                        setCompactKeyLayout(false);
                        break;

                    case "Vietnamese":
                        lowerKeys = vietnameseLower;
                        upperKeys = vietnameseUpper;
                        symbolKeys = vietnameseSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Korean":
                        lowerKeys = koreanLetters;
                        upperKeys = koreanShift;
                        symbolKeys = koreanSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u3142\u3148";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Armenian":
                        lowerKeys = armenianLower;
                        upperKeys = armenianUpper;
                        symbolKeys = armenianSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0552\u0535\u0550";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Ukrainian":
                        lowerKeys = ukrainianLower;
                        upperKeys = ukrainianUpper;
                        symbolKeys = ukrainianSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0439\u0446\u0443";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Gujarati":
                        lowerKeys = gujaratiLetters;
                        upperKeys = gujaratiShift;
                        symbolKeys = gujaratiSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0a95\u0a96\u0a97";
                        symbolModeLabel = "\u0ae7\u0ae8#";
                        setCompactKeyLayout(false);
                        break;

                    case "Chinese":
                        lowerKeys = chineseCharacters;
                        upperKeys = chineseLatinLower;
                        symbolKeys = chineseSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u624b\u7530";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Telugu":
                        lowerKeys = teluguLetters;
                        upperKeys = teluguShift;
                        symbolKeys = teluguSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0c14\u0c10";
                        symbolModeLabel = "\u0c67\u0c68#";
                        setCompactKeyLayout(false);
                        break;

                    case "Punjabi":
                        lowerKeys = punjabiLetters;
                        upperKeys = punjabiShift;
                        symbolKeys = punjabiSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0a72\u0a30";
                        symbolModeLabel = "\u0a67\u0a68#";
                        setCompactKeyLayout(true);
                        break;

                    case "Kannada":
                        lowerKeys = kannadaLetters;
                        upperKeys = kannadaShift;
                        symbolKeys = kannadaSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0c9f\u0ca1\u0c8e";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Nepali":
                        lowerKeys = nepaliLetters;
                        upperKeys = nepaliShift;
                        symbolKeys = nepaliSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0915\u0916\u0917";
                        symbolModeLabel = "\u0967\u0968#";
                        setCompactKeyLayout(true);
                        break;

                    case "Thai":
                        lowerKeys = thaiLetters;
                        upperKeys = thaiShift;
                        symbolKeys = thaiSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u0e0e\u0e11\u0e18";
                        symbolModeLabel = "\u0e51\u0e52#";
                        setCompactKeyLayout(true);
                        break;

                    case "Romanian":
                        lowerKeys = romanianLower;
                        upperKeys = romanianUpper;
                        symbolKeys = romanianSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Portuguese":
                        lowerKeys = portugueseLower;
                        upperKeys = portugueseUpper;
                        symbolKeys = portugueseSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Swedish":
                        lowerKeys = swedishLower;
                        upperKeys = swedishUpper;
                        symbolKeys = swedishSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    case "Turkish":
                        lowerKeys = turkishLower;
                        upperKeys = turkishUpper;
                        symbolKeys = turkishSymbols;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "ABC";
                        symbolModeLabel = "12#";
                        setCompactKeyLayout(true);
                        break;

                    // Unlike every other case, this one toggles the system keyboard before loading
                    // the maps.
                    case "Amharic":
                        toggleSoftKeyboard();
                        lowerKeys = amharicLowerKeys;
                        upperKeys = amharicUpperKeys;
                        symbolKeys = amharicSymbolKeys;
                        showLowerCaseLabels();
                        tagLowerCaseKeys();
                        letterModeLabel = "\u1245\u12c9\u12a5";
                        symbolModeLabel = "\u1369\u136a#";
                        setCompactKeyLayout(true);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        backButton = findViewById(R.id.back_image_view);
        cancelButton = findViewById(R.id.cancel_image_view);
        doneButton = findViewById(R.id.done_image_view);
        voiceInputButton = findViewById(R.id.voice_input_image_view);
        textInput = findViewById(R.id.editText_);
        languageIcon = findViewById(R.id.language_button);
        topPanel = findViewById(R.id.linearLayout_top_panel);
        bottomPanel = findViewById(R.id.linearLayout_bottom_panel);
        topPanel.setVisibility(View.VISIBLE);
        // The saved keyboard choice is read here. applyInputMode, which runs later in onCreate,
        // acts on it.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.englishKeyboard = this.preferences.getBoolean("eng_filipino_flag", true);
        // The order matters. findKeyButtons reads the screen width and fills keyboardButtons, the
        // row and function methods size keys from keyWidth, and only then can labels and tags be
        // written.
        findKeyButtons();
        layoutMiddleRow();
        layoutTopRow();
        layoutBottomRow();
        layoutFunctionKeys();
        // showLowerCaseLabels tags the layout key with symbolModeLabel, and tagLowerCaseKeys then
        // overwrites that tag with "num", which is the tag onClick needs to switch to symbols.
        showLowerCaseLabels();
        tagLowerCaseKeys();

        textSizeSeekBar = findViewById(R.id.seekBar_text_size);
        fontsPanel = findViewById(R.id.linearLayout_fonts_panel);
        sizePanel = findViewById(R.id.linearLayout_size_panel);
        colorsPanel = findViewById(R.id.linearLayout_colors_panel);
        shadowPanel = findViewById(R.id.linearLayout_shadow_panel);
        stylePanel = findViewById(R.id.linearLayout_style_panel);
        normalStyleButton = findViewById(R.id.imageView_normal_style);
        boldStyleButton = findViewById(R.id.imageView_bold_style);
        italicStyleButton = findViewById(R.id.imageView_italic_style);
        boldItalicStyleButton = findViewById(R.id.imageView_bold_italic_style);

        openSansButton = findViewById(R.id.imageView_open_sans);
        dancingScriptButton = findViewById(R.id.imageView_dancing_script);
        playballButton = findViewById(R.id.imageView_playball);
        openSansBoldItalicButton = findViewById(R.id.imageView_open_sans_bold_italic);
        marmeladButton = findViewById(R.id.imageView_marmelad);
        abrilFatfaceButton = findViewById(R.id.imageView_abril_fatface);

        downloadFontsButton = findViewById(R.id.buttons_button);
        colorsButton = findViewById(R.id.colors_button);
        shadowButton = findViewById(R.id.shadow_button);
        stylePanelButton = findViewById(R.id.buttons_button_view);
        alphaSeekBar = findViewById(R.id.alphaSeekBar);
        gradientCheckBox = findViewById(R.id.gradient_checkbox);
        shadowAngleSeekBar = findViewById(R.id.shadow_angle_seekBar);
        shadowDistanceSeekBar = findViewById(R.id.shadow_distance_seekBar);
        shadowRadiusSeekBar = findViewById(R.id.shadow_radius_seekBar);

        // Tints the four slider thumbs black with SRC_IN, which keeps each thumb's shape and
        // replaces its colour.
        shadowRadiusSeekBar.getThumb().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        shadowAngleSeekBar.getThumb().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        shadowDistanceSeekBar.getThumb().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        alphaSeekBar.getThumb().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);

        shadowColorRecycler = findViewById(R.id.shadow_recycler);
        colorRecycler = findViewById(R.id.color_recycler);

        colorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shadowColorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorList.clear();
        // The list field is replaced by the palette list, and flag then gets one true entry per
        // colour, so the two lists share indexes and no swatch starts selected.
        colorList = ColorPalette.getColors();
        for (int i = 0; i < colorList.size(); i++) {
            flag.add(i, true);
        }
        colorAdapter = new ColorAdapter(this, colorList, flag);
        colorAdapter.setListener(this);

        gradientStartButton = findViewById(R.id.imageButton_start_tint);
        gradientEndButton = findViewById(R.id.imageButton_end_tint);
        gradientStartLabel = findViewById(R.id.textView_start_label);
        gradientEndLabel = findViewById(R.id.textView_end_label);
        startTab = findViewById(R.id.start_tab);
        endTab = findViewById(R.id.end_tab);
        // The gradient swatches stay hidden until the gradient box is ticked.
        gradientStartButton.setVisibility(View.GONE);
        gradientEndButton.setVisibility(View.GONE);
        gradientStartLabel.setVisibility(View.GONE);
        gradientEndLabel.setVisibility(View.GONE);
        try {
            // Each swatch is drawn from its own mutable copy, because tintBitmap draws into the
            // bitmap it receives. If the asset cannot be read, baseBitmap stays null.
            baseBitmap = BitmapFactory.decodeStream(getAssets().open("1_color-for-change.png"));
            gradientStartButton.setImageBitmap(tintBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), FontText_Activity.gradientStartColor));
            gradientEndButton.setImageBitmap(tintBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), FontText_Activity.gradientEndColor));
        } catch (IOException e) {
            e.printStackTrace();
        }
        textInput.setCursorVisible(true);

    }

    /**
     * Fetches the remote font list, then gives every file address to FontDownloader to save in the
     * internal Fonts directory, and passes the saved paths to the font adapter. It runs on every
     * tap of the fonts panel button, and both lists are cleared first so a repeat does not add
     * duplicates.
     */
    private void downloadFonts() {
        String URL = "http://fonts-cdn.example/fonts/";

        MediaUtils.fetchRemoteList(
                FontText_Activity.this, MediaUtils.ErrorFeedback.Toast, URL, false, new MediaUtils.DataCallback() {
                    @Override
                    public void onError() {
                        // The dialog may be left over from an earlier run, so it is dismissed only
                        // if it exists and is showing.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        Toast.makeText(FontText_Activity.this, "Downloading failed!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ArrayList data) {
                        fontUrls.clear();
                        fontNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            fontUrls.add(((ApiResponseModel) data.get(i)).getImageUrl());
                            fontNames.add(((ApiResponseModel) data.get(i)).getTitle());
                        }
                        // getFilesDir is the app's private internal storage. mkdirs creates the
                        // Fonts folder on first use, and the font-row tap and FontDownloadTask use
                        // the same folder name.
                        File dir = new File(getFilesDir().getAbsolutePath() + "/" + "Fonts");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        // Setting up progress dialog
                        progressDialog = new ProgressDialog(FontText_Activity.this);
                        progressDialog.setMessage("Downloading please wait");
                        // The dialog starts indeterminate because no percentage exists yet. The
                        // first progress callback switches it to a bar from 0 to 100.
                        progressDialog.setIndeterminate(true);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        new FontDownloader(dir, fontUrls, new FontDownloader.DownloadListener() {
                            @Override
                            public void onProgressUpdate(int progress, int downloadCompleteCount, int totalCount, ArrayList fontsAbsolutePathList) {
                                // Logs only when the progress is a multiple of 25, such as 0, 25,
                                // 50, 75 or 100.
                                if (progress % 25 == 0) {
                                    Log.w("onProgress", "progress: " + progress);
                                    Log.w("onProgress", "downloadCompleteCount: " + downloadCompleteCount);
                                    Log.w("onProgress", "totalCount: " + totalCount);
                                    Log.w("onProgress", "fontsAbsolutePathList: " + fontsAbsolutePathList.size());
                                }
                                // The null check guards against the callback arriving when the
                                // field no longer holds a dialog.
                                if (progressDialog != null) {
                                    progressDialog.setIndeterminate(false);
                                    progressDialog.setMax(100);
                                    progressDialog.setProgress(progress);
                                }
                            }

                            @Override
                            public void onFontsListReady(ArrayList fontsAbsolutePathList) {
                                Log.w("onProgress", "fontsAbsolutePathList: " + fontsAbsolutePathList.size());
                                Collections.sort(fontsAbsolutePathList);
                                // The font rows and a tap's position then name the same font.
                                Collections.sort(fontUrls);
                                fontsAdapter.setFontPaths(fontsAbsolutePathList);
                            }

                            @Override
                            public void onDownloadComplete(ArrayList items) {
                                // Closes the dialog once FontDownloader reports that every file is
                                // done. The list itself was already handed over in
                                // onFontsListReady.
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();

                                Log.e("filepath", "onDownloadComplete items:: " + items);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Flips the system keyboard, showing it when hidden and hiding it when shown, so two calls in
     * a row leave it as it was.
     */
    private void toggleSoftKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
    }

    /**
     * Ticking the box paints the text with a vertical gradient and shows both end swatches with
     * their tabs. Unticking removes the shader, so the plain text colour shows again.
     */
    private void setupGradientListener() {
        gradientCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The gradient runs from y 0 to one line height with CLAMP, so everything
                    // below the first line takes the end colour.
                    textInput.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textInput.getLineHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                    // The swatches are tinted again from fresh copies, so they show the current
                    // end colours even if those changed while the swatches were hidden.
                    gradientStartButton.setImageBitmap(tintBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), gradientStartColor));
                    gradientEndButton.setImageBitmap(tintBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), gradientEndColor));
                    gradientStartButton.setVisibility(View.VISIBLE);
                    gradientEndButton.setVisibility(View.VISIBLE);
                    startTab.setVisibility(View.VISIBLE);
                    endTab.setVisibility(View.VISIBLE);

                } else {
                    textInput.getPaint().setShader(null);
                    gradientStartButton.setVisibility(View.GONE);
                    gradientEndButton.setVisibility(View.GONE);
                    startTab.setVisibility(View.GONE);
                    endTab.setVisibility(View.GONE);

                }
            }
        });
    }

    private void setupClickListeners() {
        textInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tapHidesPanels) {
                    FontText_Activity.topPanel.setVisibility(View.GONE);
                    FontText_Activity.bottomPanel.setVisibility(View.GONE);
                } else {
                    toggleSoftKeyboard();
                    topPanel.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    );
                    hideSoftKeyboard();
                }
            }
        });

        languageIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showLanguageDialog();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Cancel returns RESULT_CANCELED, but the static fields keep every change made on this
        // screen.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Done refuses empty text. No Intent is attached to the result, so its content
                // lives in textInput and the static style fields.
                if (!FontText_Activity.textInput.getText().toString().equalsIgnoreCase("")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(FontText_Activity.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.poem_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code 2 is the code that onActivityResult handles.
                startActivityForResult(new Intent(FontText_Activity.this, MainPoetry_Activity.class), 2);
            }
        });

        voiceInputButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The voice screen starts with request code 1 and receives speechLanguage as its
                // language extra.
                Intent voiceIntent = new Intent(FontText_Activity.this, TextVoiceRecognitionActivity.class);
                voiceIntent.putExtra("SpeechLng", speechLanguage);
                startActivityForResult(voiceIntent, 1);
            }
        });


        normalStyleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A null family with a style makes Android use its default typeface in that style,
                // so a font chosen earlier is replaced. currentTypeface then records the result.
                FontText_Activity.textInput.setTypeface(null, Typeface.NORMAL);
                FontText_Activity.currentTypeface = FontText_Activity.textInput.getTypeface();
            }
        });

        boldStyleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontText_Activity.textInput.setTypeface(null, Typeface.BOLD);
                FontText_Activity.currentTypeface = FontText_Activity.textInput.getTypeface();
            }
        });

        italicStyleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontText_Activity.textInput.setTypeface(null, Typeface.ITALIC);
                FontText_Activity.currentTypeface = FontText_Activity.textInput.getTypeface();
            }
        });

        boldItalicStyleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontText_Activity.textInput.setTypeface(null, Typeface.BOLD_ITALIC);
                FontText_Activity.currentTypeface = FontText_Activity.textInput.getTypeface();
            }
        });

        openSansButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Bundled fonts are loaded from assets on each tap and stored in currentTypeface
                // before the field gets them.
                FontText_Activity.currentTypeface = Typeface.createFromAsset(FontText_Activity.this.getAssets(), "OpenSans-Regular.ttf");
                FontText_Activity.textInput.setTypeface(FontText_Activity.currentTypeface);
            }
        });

        dancingScriptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontText_Activity.currentTypeface = Typeface.createFromAsset(FontText_Activity.this.getAssets(), "DancingScript-Regular.ttf");
                FontText_Activity.textInput.setTypeface(FontText_Activity.currentTypeface);
            }
        });

        playballButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontText_Activity.currentTypeface = Typeface.createFromAsset(FontText_Activity.this.getAssets(), "Playball-Regular.ttf");
                FontText_Activity.textInput.setTypeface(FontText_Activity.currentTypeface);
            }
        });

        openSansBoldItalicButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontText_Activity.currentTypeface = Typeface.createFromAsset(FontText_Activity.this.getAssets(), "OpenSans-ExtraBoldItalic.ttf");
                FontText_Activity.textInput.setTypeface(FontText_Activity.currentTypeface);
            }
        });

        marmeladButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontText_Activity.currentTypeface = Typeface.createFromAsset(FontText_Activity.this.getAssets(), "Marmelad-Regular.ttf");
                FontText_Activity.textInput.setTypeface(FontText_Activity.currentTypeface);
            }
        });

        abrilFatfaceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontText_Activity.currentTypeface = Typeface.createFromAsset(FontText_Activity.this.getAssets(), "AbrilFatface-Regular.ttf");
                FontText_Activity.textInput.setTypeface(FontText_Activity.currentTypeface);
            }
        });

        downloadFontsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows only the fonts panel and starts a new fetch of the remote list on every
                // tap.
                fontsPanel.setVisibility(View.VISIBLE);
                sizePanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                colorsPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                downloadFonts();
            }
        });

        colorsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The colours and shadow buttons attach the same colorAdapter to their own lists,
                // and shadowMode is what tells onCategoryClick which property a swatch sets.
                shadowMode = false;
                fontsPanel.setVisibility(View.GONE);
                sizePanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                colorsPanel.setVisibility(View.VISIBLE);
                stylePanel.setVisibility(View.GONE);
                colorRecycler.setAdapter(colorAdapter);
            }
        });

        shadowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shadowMode = true;
                fontsPanel.setVisibility(View.GONE);
                sizePanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.VISIBLE);
                colorsPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                shadowColorRecycler.setAdapter(colorAdapter);
            }
        });


        stylePanelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fontsPanel.setVisibility(View.GONE);
                sizePanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                colorsPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.VISIBLE);
            }
        });

        gradientStartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Chooses which gradient end the next swatch recolours, and the tab backgrounds
                // show the choice.
                gradientStartSelected = true;
                gradientEndSelected = false;
                startTab.setBackgroundResource(R.drawable.rounded_label_true);
                endTab.setBackgroundResource(R.drawable.rounded_label_false);
            }
        });

        gradientEndButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gradientStartSelected = false;
                gradientEndSelected = true;
                startTab.setBackgroundResource(R.drawable.rounded_label_false);
                endTab.setBackgroundResource(R.drawable.rounded_label_true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A poem picked on the poems screen goes into the text field, in the colour picked there.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            textInput.setText(MainPoetry_Activity.selectedPoem);
            // gradientStartColor doubles as the plain text colour, so it is kept in step with the
            // colour the field now shows.
            gradientStartColor = selectedColor;
            textInput.setTextColor(selectedColor);
        }
    }

    /**
     * Static helper that hides the system keyboard using the token of the window's decor view. If
     * the activity, its window or the decor view is null, it does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Connects the five sliders. Each change applies at once to the field and to the matching
     * stored value, and the maximums set here bound the shadow calculations: radius 0 to 25, angle
     * 0 to 80, distance 0 to 15 and alpha 0 to 255.
     */
    private void setupSeekBars() {
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("prog", "" + progress);
                // setTextSize(float) uses sp units, so a progress of 24 gives 24 sp text.
                FontText_Activity.textInput.setTextSize((float) progress);
                FontText_Activity.textSize = progress;
            }
        });

        shadowRadiusSeekBar.setMax(25);
        this.shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", "" + progress);
                setShadowRadius(progress);
            }
        });
        // 80 is the top of the last range in updateShadowOffset, so every slider value falls into
        // one of the eight directions.
        shadowAngleSeekBar.setMax(80);
        this.shadowAngleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", "" + progress);
                shadowAngle = progress;
                updateShadowOffset(progress, shadowDistance);
            }
        });
        shadowDistanceSeekBar.setMax(15);
        this.shadowDistanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The distance is stored first, so a later move of the angle slider reuses it.
                shadowDistance = progress;
                updateShadowOffset(shadowAngle, progress);
            }
        });
        alphaSeekBar.setMax(255);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // View alpha dims the whole field, not only the letters.
                FontText_Activity.textInput.setAlpha(((float) progress) / 255.0f);
                FontText_Activity.textAlpha = progress;
            }
        });
    }

    /**
     * Removes the last character of the whole text, not the one before the cursor. It clears the
     * field and appends everything except the final UTF-16 unit, which leaves the cursor at the
     * end. "Abc" becomes "Ab", and a key that typed a three-unit string needs three presses to
     * undo. The length check keeps an empty field from reaching subSequence(0, -1).
     */
    private void deleteLastCharacter(View v) {
        // A 20 ms buzz confirms each deletion, including each repeat while the key is held.
        vibrator.vibrate(20);
        CharSequence inputText = FontText_Activity.textInput.getText();
        if (inputText != null && inputText.length() > 0) {
            FontText_Activity.textInput.setText("");
            FontText_Activity.textInput.append(inputText.subSequence(0, inputText.length() - 1));
        }
    }

    /**
     * Compact mode, used for 28-entry maps, widens the four function keys by 30, makes the space
     * bar six key widths and hides buttons 28 to 31. Full mode, used for 32-entry maps, gives
     * shift, backspace and layout one key width, makes the space bar four key widths and shows
     * those buttons. With keyWidth 98, compact gives 128 and 588 and full gives 98 and 392; the
     * hide key is 128 in both modes.
     */
    private void setCompactKeyLayout(boolean compact) {
        if (compact) {
            this.backspaceButton.applyScreenLayout(keyWidth + 30, 30);
            this.shiftButton.applyScreenLayout(keyWidth + 30, 30);
            this.layoutButton.applyScreenLayout(keyWidth + 30, 30);
            this.hideKeyboardButton.applyScreenLayout(keyWidth + 30, 30);
            this.spaceBar.applyScreenLayout(keyWidth * 6, 30);
            this.keyboardButtons[28].setVisibility(View.GONE);
            this.keyboardButtons[29].setVisibility(View.GONE);
            this.keyboardButtons[30].setVisibility(View.GONE);
            this.keyboardButtons[31].setVisibility(View.GONE);
            return;
        }
        this.backspaceButton.applyScreenLayout(keyWidth, 30);
        this.shiftButton.applyScreenLayout(keyWidth, 30);
        this.layoutButton.applyScreenLayout(keyWidth, 30);
        this.hideKeyboardButton.applyScreenLayout(keyWidth + 30, 30);
        this.spaceBar.applyScreenLayout(keyWidth * 4, 30);
        this.keyboardButtons[28].setVisibility(View.VISIBLE);
        this.keyboardButtons[29].setVisibility(View.VISIBLE);
        this.keyboardButtons[30].setVisibility(View.VISIBLE);
        this.keyboardButtons[31].setVisibility(View.VISIBLE);
    }


    /**
     * Sizes the function keys from keyWidth: the space bar gets six widths plus 10, which is 598
     * when keyWidth is 98, and the layout and hide keys get one width plus 10. It also gives
     * buttons 26 and 27 and the layout key the function background. setCompactKeyLayout later
     * changes several of these widths whenever a language is picked.
     */
    private void layoutFunctionKeys() {
        this.keyWidth = this.screenWidth / 10 - 10;
        this.spaceBar.applyScreenLayout((this.keyWidth * 6) + 10, 30);
        this.keyboardButtons[29].applyScreenLayout(this.keyWidth, 30);
        this.keyboardButtons[30].applyScreenLayout(this.keyWidth, 30);
        this.keyboardButtons[31].applyScreenLayout(this.keyWidth, 30);
        this.layoutButton.applyScreenLayout(this.keyWidth + 10, 30);
        this.languageButton.applyScreenLayout(this.keyWidth, 30);
        this.hideKeyboardButton.applyScreenLayout(this.keyWidth + 10, 30);
        this.hideKeyboardButton.setText("\u2b07");
        this.hideKeyboardButton.setTextSize(20);
        this.hideKeyboardButton.setTextScaleX(2);
        this.layoutButton.setBackgroundResource(R.drawable.key_button_function);
        this.keyboardButtons[26].applyScreenLayout(this.keyWidth, 30);
        this.keyboardButtons[27].applyScreenLayout(this.keyWidth, 30);
        this.keyboardButtons[26].setBackgroundResource(R.drawable.key_button_function);
        this.keyboardButtons[27].setBackgroundResource(R.drawable.key_button_function);
    }



    // Maps the angle slider (0-80) to one of eight shadow directions.
    private void updateShadowOffset(int shadowAngle, int shadowDistance) {
        // The ranges go clockwise in steps of 10, starting at up-left, with y growing downward. An
        // angle of 45 with distance 5 gives (5, 5), down and to the right, and an angle from 0 to
        // 10 gives (-d, -d). A value above 80 matches no branch and leaves the shadow as it was.
        if (shadowAngle <= 10) {
            setShadowOffset(-shadowDistance, -shadowDistance);
        } else if (shadowAngle > 10 && shadowAngle <= 20) {
            setShadowOffset(0, -shadowDistance);
        } else if (shadowAngle > 20 && shadowAngle <= 30) {
            setShadowOffset(shadowDistance, -shadowDistance);
        } else if (shadowAngle > 30 && shadowAngle <= 40) {
            setShadowOffset(shadowDistance, 0);
        } else if (shadowAngle > 40 && shadowAngle <= 50) {
            setShadowOffset(shadowDistance, shadowDistance);
        } else if (shadowAngle > 50 && shadowAngle <= 60) {
            setShadowOffset(0, shadowDistance);
        } else if (shadowAngle > 60 && shadowAngle <= 70) {
            setShadowOffset(-shadowDistance, shadowDistance);
        } else if (shadowAngle > 70 && shadowAngle <= 80) {
            setShadowOffset(-shadowDistance, 0);
        }
    }

    /**
     * Gives nine keys one keyWidth each. The indices refer to the slots that findKeyButtons
     * filled, not to positions on screen.
     */
    private void layoutMiddleRow() {
        this.keyWidth = screenWidth / 10 - 10;
        this.keyboardButtons[16].applyScreenLayout(keyWidth, 30);
        this.keyboardButtons[22].applyScreenLayout(keyWidth, 30);
        this.keyboardButtons[4].applyScreenLayout(keyWidth, 30);
        this.keyboardButtons[17].applyScreenLayout(keyWidth, 30);
        this.keyboardButtons[19].applyScreenLayout(keyWidth, 30);
        this.keyboardButtons[24].applyScreenLayout(keyWidth, 30);
        this.keyboardButtons[8].applyScreenLayout(keyWidth, 30);
        this.keyboardButtons[14].applyScreenLayout(keyWidth, 30);
        this.keyboardButtons[15].applyScreenLayout(keyWidth, 30);
    }

    /**
     * Reads the display width, collects the 32 character keys and the function keys into fields,
     * and gives each the shared text size and colour. The slot order here is what every map
     * position refers to, so reordering it moves strings onto other buttons.
     */
    private void findKeyButtons() {
        // The width of the default display in pixels. keyWidth is derived from it.
        this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        keyboardButtons[0] = findViewById(R.id.keyLowerCaseA);
        keyboardButtons[1] = findViewById(R.id.keyLowerCaseS);
        keyboardButtons[2] = findViewById(R.id.keyLowerCaseX);
        keyboardButtons[3] = findViewById(R.id.keyLowerCaseF);
        keyboardButtons[4] = findViewById(R.id.keyLowerCaseR);
        keyboardButtons[5] = findViewById(R.id.keyLowerCaseU);
        keyboardButtons[6] = findViewById(R.id.keyLowerCaseT);
        keyboardButtons[7] = findViewById(R.id.keyLowerCaseC);
        keyboardButtons[8] = findViewById(R.id.keyLowerCaseO);
        keyboardButtons[9] = findViewById(R.id.keyLowerCaseP);
        keyboardButtons[10] = findViewById(R.id.keyLowerCaseZ);
        keyboardButtons[11] = findViewById(R.id.keyLowerCaseG);
        keyboardButtons[12] = findViewById(R.id.keyLowerCaseV);
        keyboardButtons[13] = findViewById(R.id.keyLowerCaseB);
        keyboardButtons[14] = findViewById(R.id.keyLowerCaseE);
        keyboardButtons[15] = findViewById(R.id.keyLowerCaseN);
        keyboardButtons[16] = findViewById(R.id.keyLowerCaseQ);
        keyboardButtons[17] = findViewById(R.id.keyLowerCaseI);
        keyboardButtons[18] = findViewById(R.id.keyLowerCaseL);
        keyboardButtons[19] = findViewById(R.id.keyLowerCaseD);
        keyboardButtons[20] = findViewById(R.id.keyLowerCaseY);
        keyboardButtons[21] = findViewById(R.id.keyLowerCaseJ);
        keyboardButtons[22] = findViewById(R.id.keyLowerCaseW);
        keyboardButtons[23] = findViewById(R.id.keyLowerCaseAt);
        keyboardButtons[24] = findViewById(R.id.keyLowerCaseH);
        keyboardButtons[25] = findViewById(R.id.keyLowerCaseDot);
        keyboardButtons[26] = findViewById(R.id.keyLowerCaseM);
        keyboardButtons[27] = findViewById(R.id.keyLowerCaseK);
        keyboardButtons[28] = findViewById(R.id.symbolKeyForeignOne);
        keyboardButtons[29] = findViewById(R.id.symbolKeyForeignTwo);
        keyboardButtons[30] = findViewById(R.id.symbolKeyForeignThree);
        keyboardButtons[31] = findViewById(R.id.symbolKeyForeignFour);

        spaceBar = findViewById(R.id.keySpaceBar);
        hideKeyboardButton = findViewById(R.id.keyHideKeyboard);
        shiftButton = findViewById(R.id.keyShift);
        backspaceButton = findViewById(R.id.keyBackspace);
        layoutButton = findViewById(R.id.keyLayout);

        languageButton = findViewById(R.id.keyLanguage);
        // The keyboard's language key opens the same dialog as the header's language icon.
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });

        // Every character key is routed to this activity's onClick, which types the key's tag.
        for (int k = 0; k < keyboardButtons.length; k++) {
            keyboardButtons[k].setOnClickListener(this);
            keyboardButtons[k].setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size)
            );
            keyboardButtons[k].setTextColor(getResources().getColor(R.color.forest));
        }

        spaceBar.setOnClickListener(this);
        spaceBar.setTextColor(getResources().getColor(R.color.forest));
        spaceBar.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size)
        );

        hideKeyboardButton.setOnClickListener(this);
        hideKeyboardButton.setTextColor(getResources().getColor(R.color.forest));
        hideKeyboardButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size)
        );

        // Backspace gets its press behaviour from RepeatingTouchListener, configured with 400 and
        // 100. Each time it fires, one character is deleted.
        backspaceButton.setOnTouchListener(new RepeatingTouchListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLastCharacter(backspaceButton);
            }
        }));
        backspaceButton.setTextColor(getResources().getColor(R.color.forest));
        backspaceButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size)
        );

        shiftButton.setOnClickListener(this);
        shiftButton.setTextColor(getResources().getColor(R.color.forest));
        shiftButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size)
        );

        layoutButton.setOnClickListener(this);
        layoutButton.setTextColor(getResources().getColor(R.color.forest));
        layoutButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size)
        );

        languageButton.setTextColor(getResources().getColor(R.color.forest));
        languageButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size)
        );
    }

    /**
     * Gives ten more keys one keyWidth each.
     */
    private void layoutTopRow() {
        this.keyWidth = screenWidth / 10 - 10;
        keyboardButtons[0].applyScreenLayout(keyWidth, 30);
        keyboardButtons[18].applyScreenLayout(keyWidth, 30);
        keyboardButtons[3].applyScreenLayout(keyWidth, 30);
        keyboardButtons[5].applyScreenLayout(keyWidth, 30);
        keyboardButtons[6].applyScreenLayout(keyWidth, 30);
        keyboardButtons[7].applyScreenLayout(keyWidth, 30);
        keyboardButtons[9].applyScreenLayout(keyWidth, 30);
        keyboardButtons[10].applyScreenLayout(keyWidth, 30);
        keyboardButtons[11].applyScreenLayout(keyWidth, 30);
        keyboardButtons[26].applyScreenLayout(keyWidth, 30);
    }

    /**
     * Gives nine more keys, backspace and shift one keyWidth each, and sets the glyph texts for
     * shift and backspace.
     */
    private void layoutBottomRow() {
        this.keyWidth = screenWidth / 10 - 10;
        keyboardButtons[25].applyScreenLayout(keyWidth, 30);
        keyboardButtons[23].applyScreenLayout(keyWidth, 30);
        keyboardButtons[2].applyScreenLayout(keyWidth, 30);
        keyboardButtons[21].applyScreenLayout(keyWidth, 30);
        keyboardButtons[1].applyScreenLayout(keyWidth, 30);
        keyboardButtons[13].applyScreenLayout(keyWidth, 30);
        keyboardButtons[12].applyScreenLayout(keyWidth, 30);
        keyboardButtons[20].applyScreenLayout(keyWidth, 30);
        keyboardButtons[28].applyScreenLayout(keyWidth, 30);
        backspaceButton.applyScreenLayout(keyWidth, 30);
        shiftButton.applyScreenLayout(keyWidth, 30);
        shiftButton.setText("\u2b06");
        shiftButton.setTextSize(20);
        shiftButton.setTextScaleX(2);
        backspaceButton.setText("\u232b");
    }


    /**
     * The adapter sends row taps to onCategoryClick, where the row position indexes fontUrls.
     */
    private void setupFontsList() {
        this.fontsAdapter = new FontAdapter(this);
        fontsAdapter.setItemClickListener(this);
        fontsRecycler.setAdapter(fontsAdapter);
    }

    /**
     * Recolours a bitmap in place with a LightingColorFilter: the multiply colour is the bitmap's
     * own top-left pixel and the add colour is the target. Each channel becomes channel × multiply
     * / 255 + add, capped at 255, so a channel of 200 with multiply 128 and add 50 gives about
     * 150. The bitmap is both source and target and must be mutable for the Canvas, so callers
     * pass copies.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        paint.setColorFilter(new LightingColorFilter(bitmap.getPixel(0, 0), color));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmap;
    }

    /**
     * Types the key's tag, not its label, at the selection start. A view without a tag types
     * nothing.
     */
    private void insertKeyText(View view) {
        if (this.inputFocused) {
            String keyText = (String) view.getTag();
            if (keyText != null) {
                FontText_Activity.textInput.getText().insert(FontText_Activity.textInput.getSelectionStart(), keyText);
            }
        }
    }

    /**
     * Writes the upper map onto the key labels and tags shift as "upper", so the next shift press
     * returns to lower case. It also shows symbolModeLabel on the layout key and shows shift
     * again, which symbol mode hides.
     */
    private void showUpperCaseLabels() {
        this.shiftButton.setVisibility(View.VISIBLE);
        for (int i = 0; i < upperKeys.length; i++) {
            keyboardButtons[i].setText(upperKeys[i]);
            this.shiftButton.setTag("upper");
            layoutButton.setText(symbolModeLabel);


        }
    }

    /**
     * Makes the keys type the upper map and resets the layout tag to "num", so the next layout
     * press goes to symbols. Labels and tags are set by separate methods and must always be called
     * as a pair.
     */
    private void tagUpperCaseKeys() {
        for (int i = 0; i < upperKeys.length; i++) {
            keyboardButtons[i].setTag(upperKeys[i]);
            layoutButton.setTag("num");
        }
    }

    /**
     * Writes the lower map onto the key labels. The layout tag set at the end is overwritten when
     * tagLowerCaseKeys runs next, as every caller does.
     */
    private void showLowerCaseLabels() {
        this.shiftButton.setVisibility(View.VISIBLE);
        for (int i = 0; i < lowerKeys.length; i++) {
            keyboardButtons[i].setText(lowerKeys[i]);
        }
        layoutButton.setTag(symbolModeLabel);
    }

    /**
     * Makes the keys type the lower map, tags shift as "lower" so the next shift press shows
     * capitals, and tags the layout key "num".
     */
    private void tagLowerCaseKeys() {
        for (int i = 0; i < lowerKeys.length; i++) {
            keyboardButtons[i].setTag(lowerKeys[i]);
            shiftButton.setTag("lower");
            layoutButton.setTag("num");
        }
    }

    /**
     * Sets symbol labels.
     * Affects layout button too.
     */
    private void showSymbolLabels() {
        // Symbol mode leaves the shift tag as it was, and onClick hides the shift key instead,
        // because symbols have no shifted layer.
        for (int i = 0; i < symbolKeys.length; i++) {
            keyboardButtons[i].setText(symbolKeys[i]);
        }
        layoutButton.setText(letterModeLabel);
        layoutButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size_small)
        );
    }

    /**
     * Tag symbol keys
     * Affects layout button too.
     */
    private void tagSymbolKeys() {
        for (int i = 0; i < symbolKeys.length; i++) {
            keyboardButtons[i].setTag(symbolKeys[i]);
        }
        // This tag is what onClick matches to go from symbols back to letters.
        layoutButton.setTag(letterModeLabel);
        layoutButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.keyboard_button_text_size_small)
        );
    }


    /**
     * Handles taps from both colour lists and from the font list, telling them apart by the id of
     * the tapped view. fontName and checked are not read.
     */
    @Override
    public void onCategoryClick(int position, View view, String fontName, boolean checked) {
        int id = view.getId();
        if (id == R.id.circleView) {
            // Resets the first false entry, which is the previous selection, then marks the tapped
            // one, so at most one swatch is false at any time. With swatch 0 selected and swatch 3
            // tapped, flag[0] becomes true and flag[3] becomes false.
            for (int i = 0; i < flag.size(); i++) {
                if (!(boolean) flag.get(i)) {
                    flag.set(i, true);
                    break;
                }
            }
            flag.set(position, false);
            colorAdapter.refresh();
            // With the gradient on, a colour swatch recolours the chosen gradient end and the text
            // gradient is rebuilt; a shadow swatch sets the shadow and also the end colour.
            if (gradientCheckBox.isChecked()) {
                if (!shadowMode) {
                    if (gradientStartSelected) {
                        gradientStartColor = (int) colorList.get(position);
                        gradientStartButton.setImageBitmap(tintBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), gradientStartColor));
                        // setTextColor still runs, but while the gradient is on, the shader set
                        // below paints over the plain colour.
                        textInput.setTextColor(gradientStartColor);
                    }
                    if (gradientEndSelected) {
                        gradientEndColor = (int) colorList.get(position);
                        gradientEndButton.setImageBitmap(tintBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), gradientEndColor));
                        textInput.setTextColor(gradientEndColor);
                    }
                    textInput.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textInput.getLineHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                } else {
                    // In shadow mode with the gradient on, the swatch sets the shadow colour and
                    // also becomes the gradient's end colour, so the gradient is rebuilt as well.
                    shadowColor = (int) colorList.get(position);
                    setShadowOffset(shadowDx, shadowDy);
                    gradientEndColor = shadowColor;
                    textInput.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textInput.getLineHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                }
            } else if (!shadowMode) {
                // Without the gradient, a colour swatch sets the plain text colour and records it
                // in gradientStartColor.
                gradientStartColor = (int) colorList.get(position);
                textInput.setTextColor(gradientStartColor);
            } else {
                shadowColor = (int) colorList.get(position);
                // The stored offset is passed back unchanged only to redraw the shadow in the new
                // colour.
                setShadowOffset(shadowDx, shadowDy);
            }
        } else if (id == R.id.linearLayout_font_item) {
            // Looks up the tapped row's address in fontUrls by position and names its cache file
            // from the last part of the address. An existing file is used at once; otherwise
            // FontDownloadTask fetches it.
            try {
                fontsAdapter.refresh();
                File dir = new File(getFilesDir().getAbsolutePath() + "/" + "Fonts");

                if (!dir.exists()) {
                    dir.mkdirs();
                }


                Log.e("pos", (String) fontUrls.get(position));
                URL url = new URL((String) fontUrls.get(position));
                File fileCache = new File(dir.getAbsolutePath() + "/" +
                        fileNameFromUrl(url));

                // The path is recorded before either branch, so the next step can use it whether
                // the file exists or not.
                downloadedPath = fileCache.getAbsolutePath();
                Log.e(fileCache.getAbsolutePath(), "");

                if (fileCache.exists()) {
                    currentTypeface = Typeface.createFromFile(downloadedPath);
                    textInput.setTypeface(currentTypeface);
                } else {
                    // Passing a String[] lets the raw AsyncTask's varargs receive that same array,
                    // which doInBackground casts back to String[].
                    new FontDownloadTask().execute(new String[]{(String) fontUrls.get(position)});
                }

            } catch (MalformedURLException e) {
                // A malformed address is only logged, and the field keeps its current font.
                e.printStackTrace();
            }
        }
    }

    /**
     * When englishKeyboard is true, this sets plain text input, toggles the system keyboard and
     * routes every key and the field's touch, focus and click events to this activity. When it is
     * false, it detaches those three field listeners and hides the panels. The keyboard dialog and
     * onCreate both call it.
     */
    public void applyInputMode() {
        if (this.englishKeyboard) {
            FontText_Activity.textInput.setInputType(InputType.TYPE_CLASS_TEXT);
            toggleSoftKeyboard();
            try {
                for (int k = 0; k < this.keyboardButtons.length; k++) {
                    // Wiring happens inside a try, so any failure while attaching listeners is
                    // only logged.
                    this.keyboardButtons[k].setOnClickListener(this);
                }
                this.spaceBar.setOnClickListener(this);
                this.hideKeyboardButton.setOnClickListener(this);
                this.backspaceButton.setOnClickListener(this);
                this.shiftButton.setOnClickListener(this);
                this.layoutButton.setOnClickListener(this);
                FontText_Activity.textInput.setOnTouchListener(this);
                FontText_Activity.textInput.setOnFocusChangeListener(this);
                FontText_Activity.textInput.setOnClickListener(this);
            } catch (Exception e) {
                Log.w(getClass().getName(), e.toString());
            }
        } else {
            FontText_Activity.textInput.setInputType(InputType.TYPE_CLASS_TEXT);
            // Removing the field's listeners stops it from opening the panels or feeding onClick.
            FontText_Activity.textInput.setOnTouchListener(null);
            FontText_Activity.textInput.setOnFocusChangeListener(null);
            FontText_Activity.textInput.setOnClickListener(null);
            hidePanels();
        }
    }

    /**
     * Static so other code can call it, but it relies on setupViews having filled the static panel
     * fields.
     */
    public static void hidePanels() {
        panelState = 0;
        topPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
    }

    /**
     * Keeps the text after the last slash of the URL's path and query, then drops any query:
     * "/fonts/Sample.ttf?v=2" gives "Sample.ttf". The font-row tap and FontDownloadTask both name
     * cache files with it, so a saved font is found again under the same name.
     */
    public String fileNameFromUrl(URL url) {
        String file = url.getFile();
        return file.substring(file.lastIndexOf('/') + 1).split("\\?")[0].split("#")[0];
    }

    /**
     * Hiding the keyboard needs a window token, so with nothing focused the method falls back to a
     * new View that is not attached to any window.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Rebuilds the shadow from the stored radius and colour with the new offset, then stores the
     * offset so later radius or colour changes keep it. Colour taps call it with the stored offset
     * only to apply a new shadowColor.
     */
    public void setShadowOffset(int dx, int dy) {
        textInput.setShadowLayer((float) shadowRadius, (float) dx, (float) dy, shadowColor);
        shadowDx = dx;
        shadowDy = dy;
    }

    /**
     * Rebuilds the shadow with the new blur and the stored offset and colour, then stores the
     * radius for later offset and colour changes.
     */
    public void setShadowRadius(int radius) {
        textInput.setShadowLayer((float) radius, (float) shadowDx, (float) shadowDy, shadowColor);
        shadowRadius = radius;
    }

    /**
     * Offers two keyboards and saves the choice. The second row sets englishKeyboard to true and
     * the first sets it to false; because the checked row is 1 when the flag is true, the
     * highlighted row always matches the stored flag. applyInputMode runs before the choice is
     * written.
     */
    public void showLanguageDialog() {
        CharSequence[] languages = new CharSequence[]{
                "English Keyboard",
                "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0430 \u043a\u043b\u0430\u0432\u0438\u0430\u0442\u0443\u0440\u0430"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Keyboard");
        builder.setSingleChoiceItems(languages, this.englishKeyboard ? 1 : 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FontText_Activity.this.englishKeyboard = which != 0;
                FontText_Activity.this.applyInputMode();
                // commit writes synchronously, so the next onCreate reads the new choice.
                FontText_Activity.this.preferences.edit().putBoolean("eng_filipino_flag", FontText_Activity.this.englishKeyboard).commit();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Hides the system keyboard when a lift or drag ends outside the focused EditText, and always
     * passes the event on. rawX + left − screen x turns the touch into the coordinates of the
     * view's parent, where left, right, top and bottom are measured. With the view at screen x 100
     * and left 20, a touch at raw x 50 gives −30, which is left of 20, so the keyboard is hidden.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                // Classes from the android.webkit package are left out even when they are EditText
                // subclasses.
                if ((v instanceof EditText) && !v.getClass().getName().startsWith("android.webkit.")) {
                    int[] sourceCoordinates = new int[2];
                    v.getLocationOnScreen(sourceCoordinates);
                    float x = (event.getRawX() + ((float) v.getLeft())) - ((float) sourceCoordinates[0]);
                    float y = (event.getRawY() + ((float) v.getTop())) - ((float) sourceCoordinates[1]);
                    if (x < ((float) v.getLeft()) || x > ((float) v.getRight()) || y < ((float) v.getTop()) || y > ((float) v.getBottom())) {
                        hideKeyboard(this);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Back first hides open panels. With panels hidden and text present, it asks before finishing,
     * and only an empty field with hidden panels leaves directly. Finishing from the dialog sets
     * no result, so the caller gets the default RESULT_CANCELED.
     */
    public void onBackPressed() {
        if (panelState == 1) {
            hidePanels();
        } else if (FontText_Activity.textInput.getText().toString().length() != 0) {
            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        FontText_Activity.this.finish();
                    }
                }
            };
            new AlertDialog.Builder(this, R.style.TransparentDialog).setMessage("Discard changes?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Central handler for the on-screen keys and, when applyInputMode routes it here, for the
     * field itself. Shift swaps maps according to its tag, and the layout key cycles letters, then
     * symbols, then upper-case letters according to its tag. The hide key only hides the panels,
     * and any other view types its tag.
     */
    public void onClick(View v) {
        // Every press, shift included, gives a 20 ms buzz.
        vibrator.vibrate(20);
        if (v == this.shiftButton) {
            // A shift tag other than the two known tags makes the press do nothing.
            if (this.shiftButton.getTag().equals(this.uppercaseTag)) {
                showLowerCaseLabels();
                tagLowerCaseKeys();
                return;
            } else if (this.shiftButton.getTag().equals(this.lowercaseTag)) {
                showUpperCaseLabels();
                tagUpperCaseKeys();
                return;
            } else {
                return;
            }
        }
        String layoutTag;
        if (v == this.hideKeyboardButton || v == this.backspaceButton || v == this.shiftButton || v == this.layoutButton) {
            if (v == this.hideKeyboardButton) {
                hidePanels();
            } else if (v == this.backspaceButton) {
                deleteLastCharacter(v);
            } else if (v == this.layoutButton) {
                layoutTag = (String) this.layoutButton.getTag();
                // "num" means letters are showing, so this press switches to symbols and hides
                // shift.
                if (layoutTag.equals("num")) {
                    showSymbolLabels();
                    tagSymbolKeys();
                    this.shiftButton.setVisibility(View.INVISIBLE);
                }
                // This compares the tag read before the press, so the switch to symbols just made
                // cannot also send the keyboard back to letters in the same press.
                if (layoutTag.equals(this.letterModeLabel)) {
                    showUpperCaseLabels();
                    tagUpperCaseKeys();
                    return;
                }
            }
        } else {
            // Marks the field as focused so insertKeyText accepts the tag even if the field never
            // reported focus.
            this.inputFocused = true;
            insertKeyText(v);
        }
    }

    /**
     * Sets a full-screen portrait window, loads the layout and runs the setup steps in order: the
     * views first, because every later step uses them, then the listeners, sliders, gradient box
     * and font list, and finally the keyboard choice. When the caller supplies extras, it loads
     * the existing text and restores the stored style.
     */
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setupWindow(true);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.fontpictext_activity);
        rootLayout = findViewById(R.id.rootLayout);
        EdgeToEdgeHelper.setupBanner(FontText_Activity.this, rootLayout, true);
        EdgeToEdgeHelper.preloadInterstitial(FontText_Activity.this);
        setupViews();
        setupClickListeners();
        setupSeekBars();
        setupGradientListener();
        setupFontsList();
        // The keyboard chosen in the language dialog last time
        applyInputMode();
        // With extras, the screen edits existing text: the Msg string is loaded and the static
        // style values from the last session are applied to it again.
        if (getIntent().getExtras() != null) {
            Log.i("?>>>>Intent >>>", getIntent().getStringExtra("Msg"));
            String name = getIntent().getStringExtra("Msg");
            textInput.setText(name);
            textInput.setTypeface(currentTypeface);
            textInput.setTextColor(gradientStartColor);
            // Puts the cursor after the loaded text.
            textInput.setSelection(name.length());
            setShadowOffset(shadowDx, shadowDy);
            textInput.setAlpha(((float) textAlpha) / 255.0f);
            // setProgress calls the slider listener when the value changes, and the listener
            // writes the same alpha again.
            alphaSeekBar.setProgress(textAlpha);
            boolean isfrommulti = getIntent().getBooleanExtra("isfrommulti", false);
            if (isfrommulti) {
                // isfrommulti restores the gradient. setupGradientListener has already run, so
                // ticking the box fires it and shows the swatches before the gradient is rebuilt
                // here.
                gradientCheckBox.setChecked(true);
                Log.e("b", "b" + isfrommulti);
                try {
                    baseBitmap = BitmapFactory.decodeStream(getAssets().open("1_color-for-change.png"));
                    gradientStartButton.setImageBitmap(tintBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), gradientStartColor));
                    gradientEndButton.setImageBitmap(tintBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true), gradientEndColor));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                textInput.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textInput.getLineHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                return;
            }
            // Otherwise the gradient starts off and any shader left from before is removed.
            gradientCheckBox.setChecked(false);
            Log.e("b", "b" + isfrommulti);
            textInput.getPaint().setShader(null);
        }
    }

    /**
     * Only the field gaining focus opens the gate for typed keys; losing focus leaves it open.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == FontText_Activity.textInput && hasFocus) {
            this.inputFocused = true;
        }
    }

    /**
     * Consumes every touch on the field by returning true, so the EditText never handles touches
     * itself. It runs for every motion event it receives, and each one shows the panels and
     * toggles the system keyboard.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (v == FontText_Activity.textInput) {
            showPanels();
            toggleSoftKeyboard();
        }
        return true;
    }

    /**
     * Downloads the font files named in its arguments into the Fonts directory with a 0 to 100
     * progress dialog, then applies the last file saved. It extends the raw AsyncTask, so
     * arguments and progress arrive as Object arrays and are cast back.
     */
    class FontDownloadTask extends AsyncTask {
        /**
         * This field hides the activity's own progressDialog, so the task shows and closes only
         * its own dialog.
         */
        private ProgressDialog progressDialog;

        FontDownloadTask() {
        }

        protected String downloadFiles(String... urls) {
            int lengthOfFile = 0;
            // Sizes are summed per task so the percentage refers to this download only.
            totalBytes = 0;
            try {
                // The first pass only asks each server for its length; a failed length query is
                // logged and skipped.
                for (int i = 0; i < urls.length; i++) {
                    try {
                        URLConnection urlConnection = new URL(urls[i]).openConnection();
                        urlConnection.connect();
                        // getContentLength returns -1 when the server reports no length.
                        lengthOfFile = urlConnection.getContentLength();
                        totalBytes += lengthOfFile;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                long total = 0;
                for (int i = 0; i < urls.length; i++) {
                    URL url = new URL(urls[i]);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // Reads through an 8192-byte buffer into 1024-byte chunks.
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    File directory = new File(getFilesDir().getAbsolutePath() + "/" + "Fonts");

                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File fileCache = new File(directory.getAbsolutePath() + "/" +
                            fileNameFromUrl(url));

                    // Opening the stream replaces any file already saved under the same name.
                    OutputStream output = new FileOutputStream(fileCache.getAbsolutePath());
                    downloadedPath = fileCache.getAbsolutePath();
                    byte[] data = new byte[1024];
                    while (true) {
                        int count = input.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += count;
                        // An unknown length (-1) gives no percentage.
                        if (totalBytes > 0) {
                            // For a single 50,000-byte file, 12,500 bytes read gives 100 × 12500 /
                            // 50000 = 25. The multiplication uses long, because total is a long.
                            publishProgress(new Integer[]{(int) (100 * total / totalBytes)});
                        }
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                // Returns the path of the last file saved, which for a font-row tap is the only
                // file.
                return downloadedPath;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A part of a font is no font: the next tap downloads it again.
                new File(downloadedPath).delete();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts, so the dialog is already
            // showing when the first progress value arrives.
            this.progressDialog = new ProgressDialog(FontText_Activity.this);
            this.progressDialog.setMessage("Downloading Fonts. Please wait...");
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The array passed to execute arrives here unchanged, so the cast to String[] holds.
            return downloadFiles((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread, so it can change the dialog and the field.
            onDownloadFinished((String) result);
        }

        @Override
        protected void onProgressUpdate(Object[] progress) {
            updateProgress((Integer[]) progress);
        }

        protected void onDownloadFinished(String result) {
            // The dialog closes whether the download succeeded or failed.
            this.progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(FontText_Activity.this, "Downloading failed!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Loads from the shared downloadedPath, which downloadFiles last set to the same path
            // it returned.
            FontText_Activity.currentTypeface = Typeface.createFromFile(FontText_Activity.this.downloadedPath);
            FontText_Activity.textInput.setTypeface(FontText_Activity.currentTypeface);
        }

        protected void updateProgress(Integer... progress) {
            // Only the first value is read; downloadFiles publishes one value per chunk.
            this.progressDialog.setProgress(progress[0].intValue());
        }
    }
}
