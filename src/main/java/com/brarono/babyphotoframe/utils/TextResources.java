/*
 * Holds the texts as public static arrays for thirty-six languages, one language after another.
 * Each language is a block of ten text arrays of two lines each, followed by one label array of
 * ten entries. Within a block the slot decides the category: the i-th text array carries the lines
 * for the category named by entry i of the label array. Field names do not follow this pattern
 * reliably, and no method groups the arrays, so a caller reaches them only by field name and picks
 * a label by slot. The fields are not final and are shared by the whole process.
 */
package com.brarono.babyphotoframe.utils;

/**
 * The poems screen's texts: for each language, a few short lines in each of the ten categories and
 * the ten category labels, in the order love, friendship, romantic, rain, sad, nature, flowers,
 * festivals, cool, December.
 */
public final class TextResources {

    // English
    public static String[] EnglishLoveQuotes = {"Love you to the moon and back", "You are my little sunshine"};
    /**
     * Second slot of the English block, after EnglishLoveQuotes. With two lines per array, only
     * indexes 0 and 1 exist, and reading index 2 throws ArrayIndexOutOfBoundsException, so a
     * caller picking a random line has to bound it by the array's length.
     */
    public static String[] friendshipQuotes = {"Best friends from the very first day", "Tiny hands, big friendship"};
    public static String[] romanticQuotes = {"You stole our hearts at first sight", "Every heartbeat sings your name"};
    public static String[] rainQuotes = {"Dancing in the first spring rain", "Little boots, big puddles"};
    public static String[] sadQuotes = {"Even cloudy days pass by", "A hug makes every tear smaller"};
    public static String[] natureQuotes4 = {"Small feet on green grass", "The world is new in your eyes"};
    public static String[] flowerQuotes4 = {"Our little flower is blooming", "Sweet as a rose in May"};
    public static String[] festivalQuotes4 = {"Happy holidays, little one", "Your first festival of lights"};
    public static String[] coolQuotes4 = {"Too cool for naps", "Little boss of the house"};
    public static String[] decemberQuotes4 = {"Snowflakes and warm cuddles", "Our December miracle"};
    /**
     * English labels, entry i naming the block's i-th array; for example, index 3 is Rain for
     * rainQuotes. The Finnish categoryLabels and the Dutch CategoryNames differ from this name
     * only by case or wording, and Java names are case sensitive, so a wrong capital still
     * compiles and silently picks another language.
     */
    public static String[] CategoryLabels = {"Love", "Friendship", "Romantic", "Rain", "Sad", "Nature", "Flowers", "Festivals", "Cool", "December"};

    // German
    public static String[] loveQuotesDe = {"Ich hab dich lieb bis zum Mond", "Du bist unser kleiner Sonnenschein"};
    /**
     * German block, opened by loveQuotesDe. Letters such as ä, ö, ü and ß sit directly in the
     * literals, so the source must be compiled as UTF-8; read under another encoding, they turn
     * into wrong characters without any compile error.
     */
    public static String[] friendshipQuotesDe = {"Freunde vom ersten Tag an", "Kleine Hände, große Freundschaft"};
    public static String[] romanticQuotesDe = {"Du hast unsere Herzen gestohlen", "Jeder Herzschlag ruft deinen Namen"};
    public static String[] rainQuotesDe = {"Tanzen im ersten Frühlingsregen", "Kleine Stiefel, große Pfützen"};
    public static String[] sadQuotesDe = {"Auch graue Tage gehen vorbei", "Eine Umarmung macht jede Träne kleiner"};
    public static String[] natureQuotes3 = {"Kleine Füße im grünen Gras", "Die Welt ist neu in deinen Augen"};
    public static String[] flowerQuotes3 = {"Unsere kleine Blume blüht", "Süß wie eine Rose im Mai"};
    public static String[] festivalQuotes3 = {"Frohe Feiertage, Kleines", "Dein erstes Lichterfest"};
    public static String[] coolQuotes3 = {"Zu cool für den Mittagsschlaf", "Der kleine Chef im Haus"};
    public static String[] decemberQuotes3 = {"Schneeflocken und warme Kuscheleien", "Unser Dezemberwunder"};
    /**
     * German labels. Because they are public and not final, this and every other array here can be
     * reassigned or have entries overwritten by any class, and all later readers in the process
     * see the change.
     */
    public static String[] categoryNames2 = {"Liebe", "Freundschaft", "Romantik", "Regen", "Traurig", "Natur", "Blumen", "Feste", "Cool", "Dezember"};

    // Hebrew
    public static String[] hebrewMessages = {"אוהבים אותך עד הירח ובחזרה", "את השמש הקטנה שלנו"};
    /**
     * Hebrew block after hebrewMessages; firstTexts, secondTexts and thirdTexts are slots two to
     * four: friendship, romantic and rain. Hebrew runs right to left, but the strings are stored
     * in logical order and Android's bidirectional text layout places them on screen, so they must
     * not be reversed by hand.
     */
    public static String[] firstTexts = {"חברים מהיום הראשון", "ידיים קטנות, חברות גדולה"};
    public static String[] secondTexts = {"גנבת לנו את הלב", "כל פעימת לב קוראת בשמך"};
    public static String[] thirdTexts = {"רוקדים בגשם הראשון", "מגפיים קטנים, שלוליות גדולות"};
    public static String[] messagesA = {"גם ימים אפורים עוברים", "חיבוק מקטין כל דמעה"};
    public static String[] messagesB = {"רגליים קטנות על דשא ירוק", "העולם חדש בעיניים שלך"};
    public static String[] messagesC = {"הפרח הקטן שלנו פורח", "מתוק כמו ורד באביב"};
    public static String[] primaryMessages = {"חג שמח, קטנטן", "חג האורות הראשון שלך"};
    public static String[] secondaryMessages = {"מגניב מדי בשביל לישון", "הבוס הקטן של הבית"};
    public static String[] hebrewQuotes = {"פתיתי שלג וחיבוקים חמים", "נס דצמבר שלנו"};
    /**
     * Hebrew labels. Entry 7 labels the eighth array, primaryMessages, which holds the festival
     * lines; counting slots, not reading names, gives the pairing.
     */
    public static String[] categoryNames10 = {"אהבה", "חברות", "רומנטי", "גשם", "עצוב", "טבע", "פרחים", "חגים", "מגניב", "דצמבר"};

    // Tamil
    public static String[] miscQuotes = {"நிலா வரை உன்னை நேசிக்கிறோம்", "நீ எங்கள் சின்ன சூரியன்"};
    /**
     * Tamil block after miscQuotes. primaryMessages2 and secondaryMessages2 differ from the Hebrew
     * primaryMessages and secondaryMessages only by the trailing digit and hold another language,
     * so an edit to one pair leaves the other untouched.
     */
    public static String[] primaryMessages2 = {"முதல் நாளிலிருந்தே நண்பர்கள்", "சின்ன கைகள், பெரிய நட்பு"};
    public static String[] secondaryMessages2 = {"எங்கள் இதயத்தை திருடினாய்", "ஒவ்வொரு துடிப்பும் உன் பெயர்"};
    public static String[] messages11 = {"முதல் மழையில் ஆடுவோம்", "சின்ன கால்கள், பெரிய குட்டைகள்"};
    public static String[] primaryTexts5 = {"மேகமூட்டமான நாட்களும் கடந்து போகும்", "ஒரு அணைப்பு கண்ணீரை குறைக்கும்"};
    public static String[] secondaryTexts5 = {"பச்சை புல்லில் சின்ன கால்கள்", "உன் கண்களில் உலகம் புதிது"};
    public static String[] messages12 = {"எங்கள் சின்ன பூ மலர்கிறது", "ரோஜா போல இனிமை"};
    public static String[] paragraphs = {"இனிய பண்டிகை வாழ்த்துக்கள், செல்லமே", "உன் முதல் தீபாவளி"};
    public static String[] textLines2 = {"தூங்க நேரமில்லை, நான் கூல்", "வீட்டின் சின்ன முதலாளி"};
    public static String[] tamilQuotes = {"பனித்துளிகளும் அன்பான அணைப்புகளும்", "எங்கள் டிசம்பர் அதிசயம்"};
    /**
     * Tamil labels. Entry 0 is also the first word of entry 2, so matching a label by prefix or
     * contains() can land on the love slot when the romantic one was meant; compare whole strings
     * or use the index.
     */
    public static String[] categoryNames14 = {"காதல்", "நட்பு", "காதல் கவிதை", "மழை", "சோகம்", "இயற்கை", "பூக்கள்", "பண்டிகைகள்", "கூல்", "டிசம்பர்"};

    // Bangla
    public static String[] bengaliTextItems = {"চাঁদ পর্যন্ত তোমায় ভালোবাসি", "তুমি আমাদের ছোট্ট সূর্য"};
    /**
     * Bangla block after bengaliTextItems. Bengali letters are often built from a consonant plus
     * vowel signs, so String.length() counts UTF-16 units rather than visible letters. Cutting a
     * line with substring() at a fixed length can split a letter and leave a dangling mark.
     */
    public static String[] bengaliTextEntries = {"প্রথম দিন থেকেই বন্ধু", "ছোট হাত, বড় বন্ধুত্ব"};
    public static String[] localizedTextsOne = {"তুমি আমাদের মন চুরি করেছ", "প্রতিটি হৃদস্পন্দনে তোমার নাম"};
    public static String[] localizedTextsTwo = {"প্রথম বৃষ্টিতে নাচি", "ছোট পা, বড় জলের ডোবা"};
    public static String[] textGroupOne = {"মেঘলা দিনও কেটে যায়", "একটি আলিঙ্গনে কান্না কমে"};
    public static String[] textGroupTwo = {"সবুজ ঘাসে ছোট্ট পা", "তোমার চোখে পৃথিবী নতুন"};
    public static String[] textGroupThree = {"আমাদের ছোট্ট ফুল ফুটছে", "গোলাপের মতো মিষ্টি"};
    public static String[] textLines = {"শুভ উৎসব, সোনামণি", "তোমার প্রথম আলোর উৎসব"};
    public static String[] messages5 = {"ঘুমানোর জন্য খুব কুল", "বাড়ির ছোট্ট বস"};
    public static String[] bengaliTextLines = {"তুষার আর উষ্ণ আদর", "আমাদের ডিসেম্বরের অলৌকিক উপহার"};
    /**
     * Bangla labels. categories2, categories3, categories4 and categories5 share the stem but are
     * the Nepali, Amharic, Khmer and Arabic labels.
     */
    public static String[] categories = {"ভালোবাসা", "বন্ধুত্ব", "রোমান্টিক", "বৃষ্টি", "দুঃখ", "প্রকৃতি", "ফুল", "উৎসব", "কুল", "ডিসেম্বর"};

    // Spanish
    public static String[] loveQuotesEs = {"Te quiero hasta la luna y de vuelta", "Eres nuestro pequeño sol"};
    /**
     * Friendship slot of the Spanish block, which opens with loveQuotesEs.
     */
    public static String[] friendshipQuotesEs = {"Amigos desde el primer día", "Manos pequeñas, gran amistad"};
    /**
     * Third slot, so it holds the Spanish romantic lines even though its name says love; a caller
     * choosing arrays by name would show the wrong category here.
     */
    public static String[] spanishLoveQuotes = {"Nos robaste el corazón", "Cada latido dice tu nombre"};
    public static String[] spanishRainQuotes = {"Bailando bajo la primera lluvia", "Botas pequeñas, charcos grandes"};
    public static String[] spanishSadQuotes = {"Los días grises también pasan", "Un abrazo hace pequeña cada lágrima"};
    public static String[] spanishNatureQuotes = {"Pies pequeños sobre la hierba", "El mundo es nuevo en tus ojos"};
    public static String[] spanishFlowersQuotes = {"Nuestra pequeña flor florece", "Dulce como una rosa en mayo"};
    public static String[] spanishFestivalsQuotes = {"Felices fiestas, pequeño", "Tu primera fiesta de luces"};
    public static String[] spanishCoolQuotes = {"Demasiado genial para la siesta", "El pequeño jefe de la casa"};
    public static String[] spanishDecemberQuotes = {"Copos de nieve y abrazos", "Nuestro milagro de diciembre"};
    /**
     * Spanish labels. Entry 0, Amor, is also entry 0 of the Portuguese categoryNames13, so a label
     * string alone does not identify its language; keep the label array and its text arrays
     * together.
     */
    public static String[] categoryNames4 = {"Amor", "Amistad", "Romántico", "Lluvia", "Triste", "Naturaleza", "Flores", "Fiestas", "Genial", "Diciembre"};

    // Gujarati
    public static String[] gujaratiQuotes = {"ચાંદ સુધી તને પ્રેમ કરીએ છીએ", "તું અમારો નાનો સૂરજ છે"};
    /**
     * Gujarati block after gujaratiQuotes. As with the other Indic scripts here, conjuncts and
     * vowel signs mean one visible letter may span several chars, so measuring or truncating by
     * String.length() misjudges the shown width.
     */
    public static String[] messages4 = {"પહેલા દિવસથી મિત્રો", "નાના હાથ, મોટી મિત્રતા"};
    public static String[] primaryTextLines = {"તેં અમારું દિલ ચોરી લીધું", "દરેક ધબકારમાં તારું નામ"};
    public static String[] secondaryTextLines = {"પહેલા વરસાદમાં નાચીએ", "નાના પગ, મોટા ખાબોચિયાં"};
    public static String[] messages6 = {"વાદળછાયા દિવસો પણ વીતી જાય છે", "એક આલિંગન આંસુ ઓછા કરે"};
    public static String[] gujaratiTexts = {"લીલા ઘાસ પર નાના પગ", "તારી આંખોમાં દુનિયા નવી છે"};
    public static String[] gujaratiTextsExtra = {"અમારું નાનું ફૂલ ખીલે છે", "ગુલાબ જેવું મીઠું"};
    public static String[] primaryTexts = {"તહેવારની શુભેચ્છા, નાનકડા", "તારી પહેલી દિવાળી"};
    public static String[] secondaryTexts = {"ઊંઘવા માટે બહુ કૂલ", "ઘરનો નાનો બોસ"};
    public static String[] gujaratiMessages = {"બરફ અને ગરમ આલિંગન", "અમારો ડિસેમ્બરનો ચમત્કાર"};
    /**
     * Gujarati labels; quoteCategories is the Japanese set and quoteCategories3 the Turkish one.
     */
    public static String[] quoteCategories2 = {"પ્રેમ", "મિત્રતા", "રોમેન્ટિક", "વરસાદ", "ઉદાસ", "પ્રકૃતિ", "ફૂલો", "તહેવારો", "કૂલ", "ડિસેમ્બર"};

    // Urdu
    public static String[] quotesUrduOne = {"چاند تک تم سے پیار ہے", "تم ہمارا چھوٹا سا سورج ہو"};
    /**
     * Urdu block after quotesUrduOne, in right-to-left Arabic script whose letters join their
     * neighbours; the strings are stored in logical order for Android's bidirectional layout.
     * quotesFirst3 and quotesSecond3 are unrelated to quotesFirst and quotesSecond, which are
     * Ukrainian, and to quotesFirst2 and quotesSecond2, which are Hindi.
     */
    public static String[] quotesUrduTwo = {"پہلے دن سے دوست", "چھوٹے ہاتھ، بڑی دوستی"};
    public static String[] quotesFirst3 = {"تم نے ہمارا دل چرا لیا", "ہر دھڑکن میں تمہارا نام"};
    public static String[] quotesSecond3 = {"پہلی بارش میں رقص", "چھوٹے جوتے، بڑے گڑھے"};
    public static String[] loveVerses = {"بادل والے دن بھی گزر جاتے ہیں", "ایک گلے ملنا آنسو کم کرتا ہے"};
    public static String[] lifeSayings = {"سبز گھاس پر ننھے قدم", "تمہاری آنکھوں میں دنیا نئی ہے"};
    public static String[] flowerVerses = {"ہمارا ننھا پھول کھل رہا ہے", "گلاب جیسا میٹھا"};
    public static String[] textArrayOne = {"تہوار مبارک، ننھے", "تمہاری پہلی عید"};
    public static String[] textArrayTwo = {"سونے کے لیے بہت کول", "گھر کا ننھا باس"};
    public static String[] decemberQuotesUrdu = {"برف کے گالے اور گرم پیار", "ہمارا دسمبر کا معجزہ"};
    /**
     * Urdu labels; entry 9 names the December slot, decemberQuotesUrdu.
     */
    public static String[] categoryNames16 = {"محبت", "دوستی", "رومانوی", "بارش", "اداس", "فطرت", "پھول", "تہوار", "کول", "دسمبر"};

    // Burmese
    public static String[] burmeseQuotes = {"လကမ္ဘာအထိ ချစ်တယ်", "မင်းက ငါတို့ရဲ့ နေမင်းလေး"};
    /**
     * Burmese block after burmeseQuotes. The script relies on combining marks that the text shaper
     * reorders, so the lines only look right in a typeface that covers Myanmar script, and lengths
     * in chars do not match visible letters.
     */
    public static String[] firstTextTable = {"ပထမနေ့ကစပြီး သူငယ်ချင်း", "လက်လေးတွေ၊ ခင်မင်မှုကြီး"};
    public static String[] secondTextTable = {"ငါတို့နှလုံးကို ခိုးသွားတယ်", "နှလုံးခုန်သံတိုင်း မင်းနာမည်"};
    public static String[] primaryStrings2 = {"ပထမမိုးထဲ ကခုန်မယ်", "ခြေထောက်လေးတွေ၊ ရေအိုင်ကြီးတွေ"};
    public static String[] secondaryStrings2 = {"တိမ်ထူတဲ့နေ့တွေလည်း ကုန်သွားမယ်", "ဖက်လိုက်ရင် မျက်ရည်နည်းသွားတယ်"};
    public static String[] primaryTexts4 = {"မြက်ခင်းပေါ်က ခြေလှမ်းလေးများ", "မင်းမျက်လုံးထဲ ကမ္ဘာသစ်"};
    public static String[] secondaryTexts4 = {"ငါတို့ရဲ့ ပန်းလေး ပွင့်နေပြီ", "နှင်းဆီလို ချိုတယ်"};
    public static String[] festivalQuotesBurmese = {"ပျော်ရွှင်ဖွယ် ပွဲတော်ပါ ကလေးရေ", "မင်းရဲ့ ပထမ မီးထွန်းပွဲ"};
    public static String[] textParagraphs2 = {"အိပ်ဖို့ မိုက်လွန်းတယ်", "အိမ်ရဲ့ သူဌေးလေး"};
    public static String[] localizedTexts3 = {"နှင်းပွင့်နဲ့ နွေးထွေးတဲ့အဖက်", "ငါတို့ရဲ့ ဒီဇင်ဘာ အံ့ဖွယ်"};
    /**
     * Burmese labels; entry 8 pairs with textParagraphs2 in the cool slot.
     */
    public static String[] categoryNames12 = {"အချစ်", "ခင်မင်မှု", "ရိုမန်းတစ်", "မိုး", "ဝမ်းနည်း", "သဘာဝ", "ပန်းများ", "ပွဲတော်များ", "မိုက်", "ဒီဇင်ဘာ"};

    // Persian
    public static String[] quoteLinesPrimary = {"تا ماه و برگشت دوستت داریم", "تو خورشید کوچک ما هستی"};
    /**
     * Persian block after quoteLinesPrimary, right to left. Several words carry an invisible
     * zero-width non-joiner between letters, as in the second line of this array. Editors or
     * trimming code that strip invisible characters change how the letters join even though the
     * text looks the same.
     */
    public static String[] quoteLinesSecondary = {"دوست از روز اول", "دست‌های کوچک، دوستی بزرگ"};
    public static String[] quoteLinesTertiary = {"دل ما را دزدیدی", "هر تپش قلب نام تو را می‌گوید"};
    public static String[] firstStanzaSet = {"رقص زیر اولین باران", "چکمه‌های کوچک، چاله‌های بزرگ"};
    public static String[] secondStanzaSet = {"روزهای ابری هم می‌گذرند", "یک آغوش اشک را کوچک می‌کند"};
    public static String[] thirdStanzaSet = {"پاهای کوچک روی چمن", "دنیا در چشمان تو تازه است"};
    public static String[] primaryTexts2 = {"گل کوچک ما شکوفه می‌دهد", "شیرین مثل گل سرخ"};
    public static String[] secondaryTexts2 = {"جشن مبارک، کوچولو", "اولین نوروز تو"};
    public static String[] persianQuotes = {"برای خواب خیلی باحالی", "رئیس کوچک خانه"};
    public static String[] persianDecemberTexts = {"دانه‌های برف و آغوش گرم", "معجزه دسامبر ما"};
    /**
     * Persian labels. Entries 6 and 7 also contain the zero-width non-joiner, so comparing them
     * with a copy typed without it fails.
     */
    public static String[] categoryNames7 = {"عشق", "دوستی", "عاشقانه", "باران", "غمگین", "طبیعت", "گل‌ها", "جشن‌ها", "باحال", "دسامبر"};

    // Turkish
    public static String[] loveQuotes = {"Seni aya kadar seviyoruz", "Sen bizim küçük güneşimizsin"};
    /**
     * Turkish block, opened by loveQuotes; loveQuotes2 is Finnish, loveQuotes3 Arabic, loveQuotes5
     * Korean and loveQuotes6 Indonesian. Turkish has both dotted and dotless i, so toUpperCase()
     * or toLowerCase() without an explicit Locale can give different letters depending on the
     * device's default locale.
     */
    public static String[] friendshipQuotes2 = {"İlk günden beri arkadaş", "Küçük eller, büyük dostluk"};
    public static String[] romanticQuotes2 = {"Kalbimizi çaldın", "Her kalp atışı senin adın"};
    public static String[] rainQuotes2 = {"İlk yağmurda dans", "Küçük çizmeler, büyük su birikintileri"};
    public static String[] turkishQuotesLoss = {"Bulutlu günler de geçer", "Bir sarılma her gözyaşını küçültür"};
    public static String[] turkishQuotesNature = {"Yeşil çimde minik ayaklar", "Dünya senin gözlerinde yeni"};
    public static String[] turkishQuotesFlowers = {"Küçük çiçeğimiz açıyor", "Mayıs gülü kadar tatlı"};
    public static String[] turkishQuotesFestivals = {"İyi bayramlar, küçüğüm", "İlk bayramın kutlu olsun"};
    public static String[] turkishQuotesCool = {"Uyumak için fazla havalı", "Evin küçük patronu"};
    public static String[] turkishQuotesDecember = {"Kar taneleri ve sıcak kucaklar", "Aralık mucizemiz"};
    /**
     * Turkish labels. Entry 2, Romantik, is also entry 2 of the German and Swedish labels.
     */
    public static String[] quoteCategories3 = {"Aşk", "Arkadaşlık", "Romantik", "Yağmur", "Hüzün", "Doğa", "Çiçekler", "Bayramlar", "Havalı", "Aralık"};

    // Finnish
    public static String[] loveQuotes2 = {"Rakastamme sinua kuuhun asti", "Olet pieni aurinkomme"};
    /**
     * Finnish block after loveQuotes2. friendshipQuotes3 is one of five friendship arrays whose
     * digits say nothing about language: the unsuffixed one is English, 2 is Turkish, 4 is Arabic
     * and 6 is Indonesian.
     */
    public static String[] friendshipQuotes3 = {"Ystävät ensimmäisestä päivästä", "Pienet kädet, suuri ystävyys"};
    public static String[] romanticQuotes3 = {"Varastit sydämemme", "Jokainen sydämenlyönti sanoo nimesi"};
    public static String[] rainQuotes3 = {"Tanssia ensimmäisessä sateessa", "Pienet saappaat, isot lätäköt"};
    public static String[] sadQuotes2 = {"Pilvisetkin päivät menevät ohi", "Halaus pienentää jokaisen kyyneleen"};
    public static String[] natureQuotes5 = {"Pienet jalat vihreällä nurmella", "Maailma on uusi silmissäsi"};
    public static String[] flowerQuotes5 = {"Pieni kukkamme kukkii", "Suloinen kuin ruusu"};
    public static String[] festivalQuotes6 = {"Hyvää juhlaa, pikkuinen", "Ensimmäinen valojen juhlasi"};
    public static String[] coolQuotes6 = {"Liian siisti päiväunille", "Talon pieni pomo"};
    public static String[] finnishDecemberQuotes = {"Lumihiutaleita ja lämpimiä haleja", "Joulukuun ihmeemme"};
    /**
     * Finnish labels; the name differs only by its lower-case c from the English CategoryLabels.
     */
    public static String[] categoryLabels = {"Rakkaus", "Ystävyys", "Romanttinen", "Sade", "Surullinen", "Luonto", "Kukat", "Juhlat", "Siisti", "Joulukuu"};

    // French
    public static String[] loveQuotesFr = {"Je t'aime jusqu'à la lune", "Tu es notre petit soleil"};
    /**
     * French block after loveQuotesFr. The apostrophes in lines such as Je t'aime need no escape
     * in a Java literal, but the same text moved into an Android XML string resource must escape
     * them or resource compilation fails.
     */
    public static String[] friendshipQuotesFr = {"Amis depuis le premier jour", "Petites mains, grande amitié"};
    public static String[] romanticQuotesFr = {"Tu as volé nos cœurs", "Chaque battement dit ton nom"};
    public static String[] rainQuotesFr = {"Danser sous la première pluie", "Petites bottes, grandes flaques"};
    public static String[] sadQuotesFr = {"Les jours gris passent aussi", "Un câlin rend chaque larme plus petite"};
    public static String[] natureQuotesFr = {"Petits pieds dans l'herbe verte", "Le monde est neuf dans tes yeux"};
    public static String[] flowerQuotesFr = {"Notre petite fleur s'épanouit", "Douce comme une rose en mai"};
    public static String[] festivalQuotesFr = {"Joyeuses fêtes, mon petit", "Ta première fête des lumières"};
    public static String[] coolQuotesFr = {"Trop cool pour la sieste", "Le petit chef de la maison"};
    public static String[] decemberQuotesFr = {"Flocons de neige et câlins", "Notre miracle de décembre"};
    /**
     * French labels under the name categoryLabelsAlt. Entry 8 is Cool, the same string as in the
     * English, German, Romanian, Swedish and Dutch labels.
     */
    public static String[] categoryLabelsAlt = {"Amour", "Amitié", "Romantique", "Pluie", "Triste", "Nature", "Fleurs", "Fêtes", "Cool", "Décembre"};

    // Korean
    public static String[] koreanQuotesA = {"달까지 사랑해", "너는 우리의 작은 햇살"};
    /**
     * Korean block after koreanQuotesA. loveQuotes5, the third array, holds the romantic lines,
     * and sorrowQuotes2 holds the sad ones; sorrowQuotes without the digit is Vietnamese.
     */
    public static String[] koreanQuotesB = {"첫날부터 친구", "작은 손, 큰 우정"};
    public static String[] loveQuotes5 = {"우리 마음을 훔쳤어", "심장이 뛸 때마다 네 이름"};
    public static String[] rainQuotes4 = {"첫 비에 춤을 춰요", "작은 장화, 큰 물웅덩이"};
    public static String[] sorrowQuotes2 = {"흐린 날도 지나가요", "안아주면 눈물이 작아져요"};
    public static String[] natureQuotes6 = {"초록 잔디 위 작은 발", "네 눈에 세상은 새로워"};
    public static String[] flowerQuotes6 = {"우리 작은 꽃이 피어나요", "장미처럼 달콤해"};
    public static String[] koreanLinesOne = {"즐거운 명절 보내, 아가", "너의 첫 축제"};
    public static String[] koreanLinesTwo = {"낮잠 자기엔 너무 쿨해", "우리 집 꼬마 사장님"};
    public static String[] koreanLinesThree = {"눈송이와 따뜻한 포옹", "우리의 12월 기적"};
    public static String[] categoryNames17 = {"사랑", "우정", "로맨틱", "비", "슬픔", "자연", "꽃", "축제", "쿨", "12월"};

    // Chinese
    public static String[] chineseCharacters = {"爱你到月亮再回来", "你是我们的小太阳"};
    /**
     * Chinese block after chineseCharacters. Chinese writes no spaces between words, so splitting
     * a line on spaces yields the whole line. The second line of this array uses a full-width
     * comma, which a split on the ASCII comma does not match.
     */
    public static String[] chineseLatinLower = {"从第一天起就是朋友", "小小的手，大大的友谊"};
    public static String[] chineseSymbols = {"你偷走了我们的心", "每一次心跳都是你的名字"};
    public static String[] quotesSetTwo3 = {"在第一场春雨里跳舞", "小雨靴，大水坑"};
    public static String[] quotesSetThree2 = {"阴天也会过去", "一个拥抱让眼泪变小"};
    public static String[] quotesSetFour = {"小脚丫踩在绿草上", "世界在你眼里是新的"};
    public static String[] quotesSetFive = {"我们的小花正在开放", "像五月的玫瑰一样甜"};
    public static String[] quotesSetSix = {"节日快乐，小宝贝", "你的第一个春节"};
    public static String[] ChineseCoolQuotes = {"酷到不想午睡", "家里的小老板"};
    public static String[] ChineseDecemberQuotes = {"雪花和温暖的拥抱", "我们的十二月奇迹"};
    /**
     * Chinese labels; entry 6 is the same single character as entry 6 of the Japanese
     * quoteCategories.
     */
    public static String[] categoryNames18 = {"爱", "友谊", "浪漫", "雨", "伤感", "自然", "花", "节日", "酷", "十二月"};

    // Punjabi
    public static String[] punjabiQuotes = {"ਚੰਨ ਤੱਕ ਤੈਨੂੰ ਪਿਆਰ ਕਰਦੇ ਹਾਂ", "ਤੂੰ ਸਾਡਾ ਨਿੱਕਾ ਸੂਰਜ ਹੈਂ"};
    /**
     * Punjabi block after punjabiQuotes, in Gurmukhi. Vowel signs and other marks attach to the
     * preceding letter, so char counts overstate visible letters and a substring() cut can orphan
     * a mark.
     */
    public static String[] punjabiLinesFirst = {"ਪਹਿਲੇ ਦਿਨ ਤੋਂ ਦੋਸਤ", "ਨਿੱਕੇ ਹੱਥ, ਵੱਡੀ ਦੋਸਤੀ"};
    public static String[] punjabiLinesSecond = {"ਤੂੰ ਸਾਡਾ ਦਿਲ ਚੁਰਾ ਲਿਆ", "ਹਰ ਧੜਕਣ ਵਿੱਚ ਤੇਰਾ ਨਾਮ"};
    public static String[] textsPrimary = {"ਪਹਿਲੇ ਮੀਂਹ ਵਿੱਚ ਨੱਚੀਏ", "ਨਿੱਕੇ ਪੈਰ, ਵੱਡੇ ਛੱਪੜ"};
    public static String[] textsSecondary = {"ਬੱਦਲਾਂ ਵਾਲੇ ਦਿਨ ਵੀ ਲੰਘ ਜਾਂਦੇ ਹਨ", "ਜੱਫੀ ਨਾਲ ਹੰਝੂ ਘੱਟ ਹੁੰਦੇ ਹਨ"};
    public static String[] punjabiSayings = {"ਹਰੇ ਘਾਹ ਤੇ ਨਿੱਕੇ ਪੈਰ", "ਤੇਰੀਆਂ ਅੱਖਾਂ ਵਿੱਚ ਦੁਨੀਆ ਨਵੀਂ"};
    public static String[] punjabiFlowerSayings = {"ਸਾਡਾ ਨਿੱਕਾ ਫੁੱਲ ਖਿੜ ਰਿਹਾ ਹੈ", "ਗੁਲਾਬ ਵਰਗਾ ਮਿੱਠਾ"};
    public static String[] messages13 = {"ਤਿਉਹਾਰ ਮੁਬਾਰਕ, ਨਿੱਕੇ", "ਤੇਰੀ ਪਹਿਲੀ ਦੀਵਾਲੀ"};
    public static String[] messageTexts = {"ਸੌਣ ਲਈ ਬਹੁਤ ਕੂਲ", "ਘਰ ਦਾ ਨਿੱਕਾ ਬੌਸ"};
    public static String[] extraMessageTexts = {"ਬਰਫ਼ ਅਤੇ ਨਿੱਘੀਆਂ ਜੱਫੀਆਂ", "ਸਾਡਾ ਦਸੰਬਰ ਦਾ ਚਮਤਕਾਰ"};
    /**
     * Punjabi labels; entry 9 pairs with extraMessageTexts in the December slot.
     */
    public static String[] categoryNames19 = {"ਪਿਆਰ", "ਦੋਸਤੀ", "ਰੋਮਾਂਟਿਕ", "ਮੀਂਹ", "ਉਦਾਸ", "ਕੁਦਰਤ", "ਫੁੱਲ", "ਤਿਉਹਾਰ", "ਕੂਲ", "ਦਸੰਬਰ"};

    // Telugu
    public static String[] teluguQuotes = {"చందమామ వరకు నిన్ను ప్రేమిస్తాం", "నువ్వు మా చిన్ని సూర్యుడివి"};
    /**
     * Telugu block after teluguQuotes. localizedTexts1 and localizedTexts22 stand beside
     * localizedTexts (Armenian), localizedTexts2 (Kannada) and localizedTexts3 (Burmese); the
     * digits give neither language nor slot.
     */
    public static String[] localizedTexts1 = {"మొదటి రోజు నుంచే స్నేహితులం", "చిన్ని చేతులు, పెద్ద స్నేహం"};
    public static String[] localizedTexts22 = {"మా హృదయాన్ని దోచుకున్నావు", "ప్రతి గుండె చప్పుడులో నీ పేరు"};
    public static String[] textsPrimary2 = {"మొదటి వానలో ఆడుకుందాం", "చిన్ని పాదాలు, పెద్ద నీటి గుంటలు"};
    public static String[] textsSecondary2 = {"మబ్బు రోజులు కూడా గడిచిపోతాయి", "ఒక కౌగిలి కన్నీళ్లు తగ్గిస్తుంది"};
    public static String[] teluguLinesOne = {"పచ్చని గడ్డిపై చిన్ని పాదాలు", "నీ కళ్ళలో ప్రపంచం కొత్తది"};
    public static String[] teluguLinesTwo = {"మా చిన్ని పువ్వు విరబూస్తోంది", "గులాబీ లా తీయనిది"};
    public static String[] messages = {"పండుగ శుభాకాంక్షలు, చిన్నారి", "నీ మొదటి దీపావళి"};
    public static String[] textParagraphs = {"నిద్రకు చాలా కూల్", "ఇంటి చిన్ని బాస్"};
    public static String[] teluguDecemberQuotes = {"మంచు మరియు వెచ్చని కౌగిళ్ళు", "మా డిసెంబర్ అద్భుతం"};
    /**
     * Telugu labels; entry 7 pairs with messages, which holds the festival lines.
     */
    public static String[] categoryNames20 = {"ప్రేమ", "స్నేహం", "రొమాంటిక్", "వర్షం", "బాధ", "ప్రకృతి", "పువ్వులు", "పండుగలు", "కూల్", "డిసెంబర్"};

    // Marathi
    public static String[] messageSetOne2 = {"चंद्रापर्यंत तुझ्यावर प्रेम", "तू आमचा छोटा सूर्य आहेस"};
    /**
     * Marathi block after messageSetOne2, written in Devanagari like the Hindi and Nepali blocks,
     * so the script alone does not tell these three languages apart.
     */
    public static String[] messageSetTwo2 = {"पहिल्या दिवसापासून मित्र", "छोटे हात, मोठी मैत्री"};
    public static String[] messageSetThree = {"तू आमचे मन चोरलेस", "प्रत्येक ठोक्यात तुझे नाव"};
    public static String[] quotesOne = {"पहिल्या पावसात नाचूया", "छोटे पाय, मोठी डबकी"};
    public static String[] quotesTwo = {"ढगाळ दिवसही निघून जातात", "एक मिठी अश्रू कमी करते"};
    public static String[] quotesThree = {"हिरव्या गवतावर छोटी पावले", "तुझ्या डोळ्यांत जग नवे आहे"};
    public static String[] messagesPrimary = {"आमचे छोटे फूल उमलत आहे", "गुलाबासारखे गोड"};
    public static String[] messagesSecondary = {"सणाच्या शुभेच्छा, बाळा", "तुझी पहिली दिवाळी"};
    public static String[] coolQuotes2 = {"झोपण्यासाठी खूप कूल", "घराचा छोटा बॉस"};
    public static String[] decemberQuotes2 = {"बर्फ आणि उबदार मिठ्या", "आमचा डिसेंबरचा चमत्कार"};
    /**
     * Marathi labels despite the name marathiMessages: it is the eleventh array of the block and
     * holds ten category names, not lines.
     */
    public static String[] marathiMessages = {"प्रेम", "मैत्री", "रोमँटिक", "पाऊस", "दुःख", "निसर्ग", "फुले", "सण", "कूल", "डिसेंबर"};

    // Indonesian
    public static String[] loveQuotes6 = {"Sayang kamu sampai ke bulan", "Kamu matahari kecil kami"};
    /**
     * Indonesian block after loveQuotes6. The unsuffixed natureQuotes, flowerQuotes,
     * festivalQuotes, coolQuotes and decemberQuotes belong here, not to English, whose arrays for
     * those slots carry the digit 4.
     */
    public static String[] friendshipQuotes6 = {"Sahabat sejak hari pertama", "Tangan kecil, persahabatan besar"};
    public static String[] romanticQuotes4 = {"Kamu mencuri hati kami", "Setiap detak jantung menyebut namamu"};
    public static String[] rainQuotes5 = {"Menari di hujan pertama", "Sepatu kecil, genangan besar"};
    public static String[] sadQuotes3 = {"Hari mendung pun akan berlalu", "Pelukan membuat air mata mengecil"};
    public static String[] natureQuotes = {"Kaki mungil di rumput hijau", "Dunia baru di matamu"};
    public static String[] flowerQuotes = {"Bunga kecil kami sedang mekar", "Manis seperti mawar"};
    public static String[] festivalQuotes = {"Selamat hari raya, si kecil", "Lebaran pertamamu"};
    public static String[] coolQuotes = {"Terlalu keren untuk tidur siang", "Bos kecil di rumah"};
    public static String[] decemberQuotes = {"Kepingan salju dan pelukan hangat", "Keajaiban Desember kami"};
    public static String[] categoryNames21 = {"Cinta", "Persahabatan", "Romantis", "Hujan", "Sedih", "Alam", "Bunga", "Perayaan", "Keren", "Desember"};

    // Portuguese
    public static String[] portugueseLoveQuotes = {"Te amo até a lua e de volta", "Você é o nosso pequeno sol"};
    /**
     * Portuguese friendship slot, after portugueseLoveQuotes.
     */
    public static String[] portugueseFriendshipQuotes = {"Amigos desde o primeiro dia", "Mãos pequenas, grande amizade"};
    /**
     * Third slot, so these are the Portuguese romantic lines although the name says love; the love
     * array of this block is portugueseLoveQuotes.
     */
    public static String[] loveQuotesPt = {"Você roubou nossos corações", "Cada batida diz o seu nome"};
    public static String[] rainQuotesPt = {"Dançando na primeira chuva", "Botas pequenas, poças grandes"};
    public static String[] sadQuotesPt = {"Dias cinzentos também passam", "Um abraço diminui cada lágrima"};
    public static String[] natureQuotesPt = {"Pezinhos na grama verde", "O mundo é novo nos seus olhos"};
    public static String[] flowerQuotesPt = {"Nossa florzinha está desabrochando", "Doce como uma rosa em maio"};
    public static String[] festivalQuotesPt = {"Boas festas, pequenino", "Sua primeira festa junina"};
    public static String[] coolQuotesPt = {"Legal demais para a soneca", "O pequeno chefe da casa"};
    public static String[] decemberQuotesPt = {"Flocos de neve e abraços quentinhos", "Nosso milagre de dezembro"};
    /**
     * Portuguese labels; entry 8, Legal, pairs with coolQuotesPt.
     */
    public static String[] categoryNames13 = {"Amor", "Amizade", "Romântico", "Chuva", "Triste", "Natureza", "Flores", "Festas", "Legal", "Dezembro"};

    // Armenian
    public static String[] firstTexts2 = {"Սիրում ենք քեզ մինչև լուսին", "Դու մեր փոքրիկ արևն ես"};
    /**
     * Armenian friendship slot, after firstTexts2. Here firstTexts2, secondTexts2 and thirdTexts2
     * are slots one to three, unlike the Hebrew firstTexts, secondTexts and thirdTexts, which are
     * slots two to four.
     */
    public static String[] secondTexts2 = {"Ընկերներ առաջին օրվանից", "Փոքրիկ ձեռքեր, մեծ ընկերություն"};
    public static String[] thirdTexts2 = {"Դու գողացար մեր սրտերը", "Ամեն զարկ ասում է քո անունը"};
    public static String[] firstQuotes = {"Պարում ենք առաջին անձրևի տակ", "Փոքրիկ կոշիկներ, մեծ ջրափոսեր"};
    public static String[] secondQuotes = {"Ամպամած օրերն էլ անցնում են", "Գրկախառնությունը փոքրացնում է արցունքը"};
    public static String[] thirdQuotes = {"Փոքրիկ ոտքեր կանաչ խոտին", "Աշխարհը նոր է քո աչքերում"};
    public static String[] armenianTextBlocks = {"Մեր փոքրիկ ծաղիկը բացվում է", "Քաղցր է վարդի պես"};
    public static String[] armenianMoreTextBlocks = {"Շնորհավոր տոնդ, փոքրիկ", "Քո առաջին Ամանորը"};
    public static String[] localizedTexts = {"Քնելու համար շատ կուլ է", "Տան փոքրիկ շեֆը"};
    public static String[] localizedNotes = {"Ձյան փաթիլներ և ջերմ գրկախառնություններ", "Մեր դեկտեմբերյան հրաշքը"};
    /**
     * Armenian labels; entry 7 pairs with armenianMoreTextBlocks, which holds the festival lines.
     */
    public static String[] categoryNames23 = {"Սեր", "Ընկերություն", "Ռոմանտիկ", "Անձրև", "Տխուր", "Բնություն", "Ծաղիկներ", "Տոներ", "Կուլ", "Դեկտեմբեր"};

    // Japanese
    public static String[] japaneseLoveQuotes = {"月まで届くほど大好き", "あなたは私たちの小さな太陽"};
    /**
     * Japanese block after japaneseLoveQuotes. As in Chinese, there are no spaces between words,
     * and the second line here uses the ideographic comma, so space- or comma-based splitting
     * leaves each line whole.
     */
    public static String[] japaneseFriendshipQuotes = {"最初の日からずっと友だち", "小さな手、大きな友情"};
    public static String[] japaneseRomanticQuotes = {"私たちの心を奪ったね", "鼓動のたびにあなたの名前"};
    public static String[] japaneseRainQuotes = {"はじめての雨の中でダンス", "小さな長靴、大きな水たまり"};
    public static String[] japaneseSadnessQuotes = {"くもりの日もきっと過ぎる", "ぎゅっとすれば涙も小さくなる"};
    public static String[] quotesOne2 = {"緑の芝生に小さな足", "あなたの目に世界は新しい"};
    public static String[] quotesTwo2 = {"小さなお花が咲いている", "バラのようにかわいい"};
    public static String[] quotesThree2 = {"楽しいお祭りだね", "はじめてのお正月"};
    public static String[] quotesFour = {"お昼寝するにはクールすぎる", "おうちの小さなボス"};
    public static String[] japaneseQuotes = {"雪とあったかいハグ", "私たちの十二月の奇跡"};
    /**
     * Japanese labels; entry 8 pairs with quotesFour, which holds the cool lines.
     */
    public static String[] quoteCategories = {"愛", "友情", "ロマンチック", "雨", "悲しみ", "自然", "花", "お祭り", "クール", "十二月"};

    // Kannada
    public static String[] kannadaQuotesPrimary = {"ಚಂದ್ರನವರೆಗೂ ನಿನ್ನನ್ನು ಪ್ರೀತಿಸುತ್ತೇವೆ", "ನೀನು ನಮ್ಮ ಪುಟ್ಟ ಸೂರ್ಯ"};
    /**
     * Kannada block after kannadaQuotesPrimary. texts, texts2 and texts3 sit in slots three, eight
     * and ten (romantic, festivals and December), so they are not a consecutive run.
     */
    public static String[] kannadaQuotesSecondary = {"ಮೊದಲ ದಿನದಿಂದಲೇ ಸ್ನೇಹಿತರು", "ಪುಟ್ಟ ಕೈಗಳು, ದೊಡ್ಡ ಸ್ನೇಹ"};
    public static String[] texts = {"ನೀನು ನಮ್ಮ ಹೃದಯ ಕದ್ದೆ", "ಪ್ರತಿ ಬಡಿತದಲ್ಲೂ ನಿನ್ನ ಹೆಸರು"};
    public static String[] localizedTexts2 = {"ಮೊದಲ ಮಳೆಯಲ್ಲಿ ಕುಣಿಯೋಣ", "ಪುಟ್ಟ ಕಾಲುಗಳು, ದೊಡ್ಡ ಹೊಂಡಗಳು"};
    public static String[] messagesOne = {"ಮೋಡದ ದಿನಗಳೂ ಕಳೆಯುತ್ತವೆ", "ಒಂದು ಅಪ್ಪುಗೆ ಕಣ್ಣೀರು ಕಡಿಮೆ ಮಾಡುತ್ತದೆ"};
    public static String[] messagesTwo = {"ಹಸಿರು ಹುಲ್ಲಿನ ಮೇಲೆ ಪುಟ್ಟ ಹೆಜ್ಜೆಗಳು", "ನಿನ್ನ ಕಣ್ಣಲ್ಲಿ ಜಗತ್ತು ಹೊಸದು"};
    public static String[] messages8 = {"ನಮ್ಮ ಪುಟ್ಟ ಹೂವು ಅರಳುತ್ತಿದೆ", "ಗುಲಾಬಿಯಂತೆ ಸಿಹಿ"};
    public static String[] texts2 = {"ಹಬ್ಬದ ಶುಭಾಶಯಗಳು, ಮಗು", "ನಿನ್ನ ಮೊದಲ ದೀಪಾವಳಿ"};
    public static String[] messages9 = {"ನಿದ್ರೆಗೆ ತುಂಬಾ ಕೂಲ್", "ಮನೆಯ ಪುಟ್ಟ ಬಾಸ್"};
    public static String[] texts3 = {"ಹಿಮ ಮತ್ತು ಬೆಚ್ಚಗಿನ ಅಪ್ಪುಗೆಗಳು", "ನಮ್ಮ ಡಿಸೆಂಬರ್ ಪವಾಡ"};
    /**
     * Kannada labels; entry 8 pairs with messages9.
     */
    public static String[] categoryNames5 = {"ಪ್ರೀತಿ", "ಸ್ನೇಹ", "ರೋಮ್ಯಾಂಟಿಕ್", "ಮಳೆ", "ದುಃಖ", "ಪ್ರಕೃತಿ", "ಹೂವುಗಳು", "ಹಬ್ಬಗಳು", "ಕೂಲ್", "ಡಿಸೆಂಬರ್"};

    // Khmer
    public static String[] primaryTexts3 = {"ស្រឡាញ់កូនដល់ព្រះច័ន្ទ", "កូនជាព្រះអាទិត្យតូចរបស់យើង"};
    /**
     * Khmer block after primaryTexts3. The primaryTexts family spans six languages: the unsuffixed
     * one is Gujarati, then 2 is Persian, 3 Khmer, 4 Burmese, 5 Tamil and 6 Arabic, and they share
     * no single slot.
     */
    public static String[] secondaryTexts3 = {"មិត្តតាំងពីថ្ងៃដំបូង", "ដៃតូច មិត្តភាពធំ"};
    public static String[] khmerStringSetOne = {"កូនបានលួចបេះដូងយើង", "រាល់ចង្វាក់បេះដូងហៅឈ្មោះកូន"};
    public static String[] khmerStringSetTwo = {"រាំក្នុងភ្លៀងដំបូង", "ជើងតូច ថ្លុកទឹកធំ"};
    public static String[] khmerMessages = {"ថ្ងៃមានពពកក៏កន្លងផុតទៅ", "ការឱបធ្វើឱ្យទឹកភ្នែកតូចទៅ"};
    public static String[] khmerNotes = {"ជើងតូចលើស្មៅបៃតង", "ពិភពលោកថ្មីក្នុងភ្នែកកូន"};
    public static String[] bodyTextsPrimary = {"ផ្កាតូចរបស់យើងកំពុងរីក", "ផ្អែមដូចផ្កាកុលាប"};
    public static String[] bodyTextsSecondary = {"រីករាយពិធីបុណ្យ កូនតូច", "ចូលឆ្នាំដំបូងរបស់កូន"};
    public static String[] messages10 = {"ឡូយពេកមិនចង់គេង", "ថៅកែតូចនៃផ្ទះ"};
    public static String[] khmerQuotes = {"ព្រិល និងការឱបដ៏កក់ក្តៅ", "អព្ភូតហេតុខែធ្នូរបស់យើង"};
    /**
     * Khmer labels, named categories4; entry 9 pairs with khmerQuotes in the December slot.
     */
    public static String[] categories4 = {"ស្នេហា", "មិត្តភាព", "មនោសញ្ចេតនា", "ភ្លៀង", "សោកសៅ", "ធម្មជាតិ", "ផ្កា", "ពិធីបុណ្យ", "ឡូយ", "ធ្នូ"};

    // Amharic
    public static String[] stringTableOne2 = {"እስከ ጨረቃ እንወድሃለን", "አንተ የእኛ ትንሽ ፀሐይ ነህ"};
    /**
     * Amharic block after stringTableOne2, in Ethiopic script; the second line of this array uses
     * the Ethiopic comma, not an ASCII one. stringTableOne2 to stringTableThree2 are the first
     * three slots, while stringTableOne to stringTableThree without the digit are Bulgarian slots
     * two to four.
     */
    public static String[] stringTableTwo2 = {"ከመጀመሪያው ቀን ጀምሮ ጓደኞች", "ትንሽ እጆች፣ ትልቅ ጓደኝነት"};
    public static String[] stringTableThree2 = {"ልባችንን ሰረቅህ", "እያንዳንዱ የልብ ምት ስምህን ይጠራል"};
    public static String[] primaryStrings = {"በመጀመሪያው ዝናብ እንጨፍራለን", "ትንሽ እግሮች፣ ትልቅ ኩሬዎች"};
    public static String[] secondaryStrings = {"ደመናማ ቀናትም ያልፋሉ", "እቅፍ እንባን ያሳንሳል"};
    public static String[] tertiaryStrings = {"በአረንጓዴ ሣር ላይ ትንሽ እግሮች", "ዓለም በዓይንህ አዲስ ናት"};
    public static String[] firstStringTable = {"ትንሿ አበባችን እያበበች ነው", "እንደ ጽጌረዳ ጣፋጭ"};
    public static String[] secondStringTable = {"መልካም በዓል፣ ትንሹ", "የመጀመሪያ እንቁጣጣሽህ"};
    public static String[] thirdStringTable = {"ለመተኛት በጣም ኩል", "የቤቱ ትንሽ አለቃ"};
    public static String[] amharicQuotes = {"በረዶና ሞቅ ያለ እቅፍ", "የዲሴምበር ተአምራችን"};
    /**
     * Amharic labels; entry 8 pairs with thirdStringTable, which holds the cool lines.
     */
    public static String[] categories3 = {"ፍቅር", "ጓደኝነት", "ሮማንቲክ", "ዝናብ", "ሀዘን", "ተፈጥሮ", "አበቦች", "በዓላት", "ኩል", "ዲሴምበር"};

    // Arabic
    public static String[] loveQuotes3 = {"نحبك حتى القمر", "أنت شمسنا الصغيرة"};
    /**
     * Arabic block after loveQuotes3, right to left like the Hebrew, Urdu and Persian blocks.
     * phrases and proverbs are slots three and four (romantic and rain). The letters join by
     * context, so the strings are kept in logical order for the layout engine.
     */
    public static String[] friendshipQuotes4 = {"أصدقاء منذ اليوم الأول", "أيد صغيرة وصداقة كبيرة"};
    public static String[] phrases = {"سرقت قلوبنا", "كل نبضة تنادي اسمك"};
    public static String[] proverbs = {"نرقص تحت المطر الأول", "أحذية صغيرة وبرك كبيرة"};
    public static String[] firstQuotes2 = {"الأيام الغائمة تمضي أيضا", "العناق يصغر كل دمعة"};
    public static String[] secondQuotes2 = {"أقدام صغيرة على العشب الأخضر", "العالم جديد في عينيك"};
    public static String[] primaryTexts6 = {"زهرتنا الصغيرة تتفتح", "حلوة كالوردة"};
    public static String[] secondaryTexts6 = {"عيد سعيد يا صغيري", "عيدك الأول"};
    public static String[] arabicQuotes = {"رائع جدا على القيلولة", "المدير الصغير للبيت"};
    public static String[] arabicSeasonalQuotes = {"ندف الثلج وعناق دافئ", "معجزتنا في ديسمبر"};
    /**
     * Arabic labels; entry 8 pairs with arabicQuotes, which holds the cool lines.
     */
    public static String[] categories5 = {"حب", "صداقة", "رومانسي", "مطر", "حزين", "طبيعة", "زهور", "أعياد", "رائع", "ديسمبر"};

    // Romanian
    public static String[] loveQuotesRo = {"Te iubim până la lună", "Ești micul nostru soare"};
    /**
     * Romanian block after loveQuotesRo, with the Ro suffix throughout. categoryNames at its end
     * has no digit and is Romanian, while CategoryNames with a capital C is Dutch.
     */
    public static String[] friendshipQuotesRo = {"Prieteni din prima zi", "Mâini mici, prietenie mare"};
    public static String[] romanticQuotesRo = {"Ne-ai furat inimile", "Fiecare bătaie spune numele tău"};
    public static String[] rainQuotesRo = {"Dansând în prima ploaie", "Cizmulițe mici, bălți mari"};
    public static String[] sadQuotesRo = {"Și zilele gri trec", "O îmbrățișare micșorează orice lacrimă"};
    public static String[] natureQuotesRo = {"Picioruțe pe iarba verde", "Lumea e nouă în ochii tăi"};
    public static String[] flowersQuotesRo = {"Floricica noastră înflorește", "Dulce ca un trandafir"};
    public static String[] festivalsQuotesRo = {"Sărbători fericite, micuțule", "Primul tău Crăciun"};
    public static String[] coolQuotesRo = {"Prea cool pentru somnul de prânz", "Micul șef al casei"};
    public static String[] decemberQuotesRo = {"Fulgi de nea și îmbrățișări calde", "Miracolul nostru de decembrie"};
    /**
     * Romanian labels; entry 7 pairs with festivalsQuotesRo.
     */
    public static String[] categoryNames = {"Dragoste", "Prietenie", "Romantic", "Ploaie", "Trist", "Natură", "Flori", "Sărbători", "Cool", "Decembrie"};

    // Swedish
    public static String[] swedishLoveQuotes = {"Vi älskar dig till månen och tillbaka", "Du är vår lilla solstråle"};
    /**
     * Swedish block after swedishLoveQuotes. swedishRomanceQuotes is the romantic slot, and the
     * block switches to festivalQuotes5, coolQuotes5 and decemberQuotes5 for its last three slots.
     */
    public static String[] swedishFriendshipQuotes = {"Vänner från första dagen", "Små händer, stor vänskap"};
    public static String[] swedishRomanceQuotes = {"Du stal våra hjärtan", "Varje hjärtslag säger ditt namn"};
    public static String[] swedishRainQuotes = {"Dansa i första regnet", "Små stövlar, stora vattenpölar"};
    public static String[] swedishSadQuotes = {"Även grå dagar går över", "En kram gör varje tår mindre"};
    public static String[] swedishNatureQuotes = {"Små fötter i grönt gräs", "Världen är ny i dina ögon"};
    public static String[] swedishFlowersQuotes = {"Vår lilla blomma slår ut", "Söt som en ros i maj"};
    public static String[] festivalQuotes5 = {"Glad högtid, lilla vän", "Din första midsommar"};
    public static String[] coolQuotes5 = {"För cool för att sova middag", "Husets lilla chef"};
    public static String[] decemberQuotes5 = {"Snöflingor och varma kramar", "Vårt decembermirakel"};
    /**
     * Swedish labels. Entries 2, 8 and 9 also appear in the German or English labels, so a label
     * string does not identify the language.
     */
    public static String[] categoryNames9 = {"Kärlek", "Vänskap", "Romantik", "Regn", "Sorg", "Natur", "Blommor", "Högtider", "Cool", "December"};

    // Thai
    public static String[] thaiLoveQuotes = {"รักหนูไปถึงดวงจันทร์", "หนูคือดวงอาทิตย์ดวงน้อยของเรา"};
    /**
     * Thai block after thaiLoveQuotes. Thai writes words without spaces and places vowel and tone
     * marks above and below letters, so a space split or a char-length cut misjudges words and
     * visible width. Android's line breaker, not the spaces, decides where these lines wrap.
     */
    public static String[] thaiFriendshipQuotes = {"เพื่อนกันตั้งแต่วันแรก", "มือเล็กๆ มิตรภาพยิ่งใหญ่"};
    public static String[] thaiRomanticQuotes = {"หนูขโมยหัวใจเราไป", "ทุกจังหวะหัวใจเรียกชื่อหนู"};
    public static String[] thaiRainQuotes = {"เต้นรำในสายฝนแรก", "รองเท้าเล็ก แอ่งน้ำใหญ่"};
    public static String[] thaiSadQuotes = {"วันที่มีเมฆก็ผ่านไปได้", "กอดหนึ่งครั้งทำให้น้ำตาเล็กลง"};
    public static String[] thaiNatureQuotes = {"เท้าน้อยบนหญ้าสีเขียว", "โลกใหม่ในดวงตาของหนู"};
    public static String[] thaiFlowerQuotes = {"ดอกไม้น้อยของเรากำลังบาน", "หวานเหมือนดอกกุหลาบ"};
    public static String[] thaiFestivalQuotes = {"สุขสันต์วันเทศกาลนะลูก", "สงกรานต์แรกของหนู"};
    public static String[] thaiCoolQuotes = {"เท่เกินกว่าจะนอนกลางวัน", "เจ้านายตัวน้อยของบ้าน"};
    public static String[] thaiDecemberQuotes = {"เกล็ดหิมะและอ้อมกอดอบอุ่น", "ปาฏิหาริย์เดือนธันวาคมของเรา"};
    /**
     * Thai labels; entry 8 pairs with thaiCoolQuotes.
     */
    public static String[] thaiCategoryNames = {"ความรัก", "มิตรภาพ", "โรแมนติก", "ฝน", "เศร้า", "ธรรมชาติ", "ดอกไม้", "เทศกาล", "เท่", "ธันวาคม"};

    // Bulgarian
    public static String[] bulgarianQuotes = {"Обичаме те до луната", "Ти си нашето малко слънце"};
    /**
     * Bulgarian block after bulgarianQuotes, in Cyrillic. bulgarianQuotes2, the last array, holds
     * the December lines, and quotesSetOne to quotesSetThree are slots five to seven.
     */
    public static String[] stringTableOne = {"Приятели от първия ден", "Малки ръце, голямо приятелство"};
    public static String[] stringTableTwo = {"Открадна сърцата ни", "Всеки удар казва името ти"};
    public static String[] stringTableThree = {"Танцуваме под първия дъжд", "Малки ботушки, големи локви"};
    public static String[] quotesSetOne = {"И сивите дни минават", "Прегръдката смалява всяка сълза"};
    public static String[] quotesSetTwo = {"Малки крачета в зелената трева", "Светът е нов в очите ти"};
    public static String[] quotesSetThree = {"Нашето малко цвете цъфти", "Сладко като роза"};
    public static String[] textListOne = {"Честит празник, малкото", "Твоята първа Коледа"};
    public static String[] textListTwo = {"Твърде готин за дрямка", "Малкият шеф на къщата"};
    public static String[] bulgarianQuotes2 = {"Снежинки и топли прегръдки", "Нашето декемврийско чудо"};
    /**
     * Bulgarian labels. Entry 5, Природа, is also entry 5 of the Ukrainian labels, so the same
     * string labels two languages.
     */
    public static String[] categoryNames6 = {"Любов", "Приятелство", "Романтика", "Дъжд", "Тъга", "Природа", "Цветя", "Празници", "Готино", "Декември"};

    // Ukrainian
    public static String[] ukrainianQuotesLove = {"Любимо тебе до місяця", "Ти наше маленьке сонечко"};
    /**
     * Ukrainian block after ukrainianQuotesLove, also in Cyrillic. messageSetOne, messageSetTwo
     * and messageSetThree2 are slots two to four here, while messageSetOne2, messageSetTwo2 and
     * messageSetThree are the first three Marathi slots.
     */
    public static String[] messageSetOne = {"Друзі з першого дня", "Маленькі руки, велика дружба"};
    public static String[] messageSetTwo = {"Ти вкрав наші серця", "Кожен удар серця кличе тебе"};
    public static String[] messageSetThree2 = {"Танцюємо під першим дощем", "Маленькі чобітки, великі калюжі"};
    public static String[] quotesFirst = {"І хмарні дні минають", "Обійми зменшують кожну сльозу"};
    public static String[] quotesSecond = {"Маленькі ніжки на зеленій траві", "Світ новий у твоїх очах"};
    public static String[] quotesThird = {"Наша квіточка розквітає", "Солодка, як троянда"};
    public static String[] quotesSetOne2 = {"Зі святом, маленький", "Твоє перше Різдво"};
    public static String[] quotesSetTwo2 = {"Занадто крутий для денного сну", "Маленький бос дому"};
    public static String[] quotesUkrainian = {"Сніжинки і теплі обійми", "Наше грудневе диво"};
    /**
     * Ukrainian labels. quotesSetOne2 and quotesSetTwo2 of this block fill the festival and cool
     * slots, unlike the Bulgarian quotesSetOne and quotesSetTwo.
     */
    public static String[] categoryNames11 = {"Кохання", "Дружба", "Романтика", "Дощ", "Сум", "Природа", "Квіти", "Свята", "Круто", "Грудень"};

    // Vietnamese
    public static String[] loveQuotesVietnamese = {"Yêu con đến tận mặt trăng", "Con là mặt trời bé nhỏ của chúng ta"};
    /**
     * Vietnamese block after loveQuotesVietnamese. Some letters here carry two diacritics at once,
     * and String.equals() compares code units, so a line retyped with decomposed accents looks
     * identical but does not match unless both sides go through java.text.Normalizer.
     */
    public static String[] friendshipQuotesVietnamese = {"Bạn bè từ ngày đầu tiên", "Bàn tay nhỏ, tình bạn lớn"};
    public static String[] romanticQuotesVietnamese = {"Con đã đánh cắp trái tim ta", "Mỗi nhịp tim gọi tên con"};
    public static String[] rainQuotes6 = {"Nhảy múa trong cơn mưa đầu mùa", "Ủng nhỏ, vũng nước to"};
    public static String[] sorrowQuotes = {"Ngày u ám rồi cũng qua", "Một cái ôm làm giọt lệ nhỏ lại"};
    public static String[] natureQuotes2 = {"Bàn chân nhỏ trên cỏ xanh", "Thế giới mới trong mắt con"};
    public static String[] flowerQuotes2 = {"Bông hoa nhỏ của ta đang nở", "Ngọt ngào như hoa hồng"};
    public static String[] festivalQuotes2 = {"Chúc mừng lễ hội, bé yêu", "Tết đầu tiên của con"};
    public static String[] primaryLines = {"Quá ngầu để ngủ trưa", "Ông chủ nhỏ của nhà"};
    public static String[] secondaryLines = {"Bông tuyết và cái ôm ấm áp", "Phép màu tháng Mười Hai của ta"};
    /**
     * Vietnamese labels. Entry 8 pairs with primaryLines and entry 9 with secondaryLines, which
     * hold the cool and December lines.
     */
    public static String[] categoryNames22 = {"Tình yêu", "Tình bạn", "Lãng mạn", "Mưa", "Buồn", "Thiên nhiên", "Hoa", "Lễ hội", "Ngầu", "Tháng Mười Hai"};

    // Nepali
    public static String[] messagesFirst = {"जूनसम्म तिमीलाई माया गर्छौं", "तिमी हाम्रो सानो घाम हौ"};
    /**
     * Nepali block after messagesFirst. quotes, the ninth array, holds the cool lines, and
     * textBlockOne2 and textBlockTwo2 follow textBlockOne to textBlockThree as slots seven and
     * eight.
     */
    public static String[] messagesSecond = {"पहिलो दिनदेखि साथी", "साना हात, ठूलो मित्रता"};
    public static String[] messagesThird = {"तिमीले हाम्रो मन चोर्यौ", "हरेक धड्कनमा तिम्रो नाम"};
    public static String[] textBlockOne = {"पहिलो वर्षामा नाचौं", "साना खुट्टा, ठूला खाल्डा"};
    public static String[] textBlockTwo = {"बादल लागेका दिन पनि बित्छन्", "एउटा अँगालोले आँसु घटाउँछ"};
    public static String[] textBlockThree = {"हरियो घाँसमा साना पाइला", "तिम्रो आँखामा संसार नयाँ छ"};
    public static String[] textBlockOne2 = {"हाम्रो सानो फूल फुल्दैछ", "गुलाफजस्तै मीठो"};
    public static String[] textBlockTwo2 = {"चाडपर्वको शुभकामना, सानो", "तिम्रो पहिलो दशैं"};
    public static String[] quotes = {"सुत्नका लागि धेरै कूल", "घरको सानो हाकिम"};
    public static String[] messages7 = {"हिउँ र न्यानो अँगालो", "हाम्रो डिसेम्बरको चमत्कार"};
    /**
     * Nepali labels; entries 5 and 8 are the same strings as the Hindi entries 5 and 8.
     */
    public static String[] categories2 = {"माया", "मित्रता", "रोमान्टिक", "वर्षा", "दुःख", "प्रकृति", "फूलहरू", "चाडपर्व", "कूल", "डिसेम्बर"};

    // Dutch
    public static String[] DutchLoveQuotes = {"We houden van je tot de maan", "Jij bent ons kleine zonnetje"};
    /**
     * Dutch block after DutchLoveQuotes. Its field names start with a capital letter, unlike most
     * fields here, which matters when telling CategoryNames apart from the Romanian categoryNames.
     */
    public static String[] DutchFriendshipQuotes = {"Vrienden vanaf de eerste dag", "Kleine handjes, grote vriendschap"};
    public static String[] DutchRomanticQuotes = {"Je stal ons hart", "Elke hartslag zegt jouw naam"};
    public static String[] DutchRainQuotes = {"Dansen in de eerste regen", "Kleine laarsjes, grote plassen"};
    public static String[] DutchSadQuotes = {"Ook grijze dagen gaan voorbij", "Een knuffel maakt elke traan kleiner"};
    public static String[] DutchNatureQuotes = {"Kleine voetjes in het groene gras", "De wereld is nieuw in jouw ogen"};
    public static String[] DutchFlowerQuotes = {"Ons bloemetje gaat bloeien", "Zoet als een roos in mei"};
    public static String[] DutchFestivalQuotes = {"Fijne feestdagen, kleintje", "Jouw eerste Sinterklaas"};
    public static String[] DutchCoolQuotes = {"Te cool voor een middagdutje", "De kleine baas van het huis"};
    public static String[] DutchDecemberQuotes = {"Sneeuwvlokjes en warme knuffels", "Ons decemberwonder"};
    /**
     * Dutch labels; entry 9, December, is the same string as the English label.
     */
    public static String[] CategoryNames = {"Liefde", "Vriendschap", "Romantisch", "Regen", "Verdriet", "Natuur", "Bloemen", "Feesten", "Cool", "December"};

    // Filipino
    public static String[] tagalogLoveQuotes = {"Mahal ka namin hanggang buwan", "Ikaw ang aming munting araw"};
    /**
     * Filipino block after tagalogLoveQuotes. Each of its text arrays is named with the tagalog
     * prefix followed by its category.
     */
    public static String[] tagalogFriendshipQuotes = {"Magkaibigan mula sa unang araw", "Maliit na kamay, malaking pagkakaibigan"};
    public static String[] tagalogRomanticQuotes = {"Ninakaw mo ang aming puso", "Bawat tibok ay tinatawag ang pangalan mo"};
    public static String[] tagalogRainQuotes = {"Sumasayaw sa unang ulan", "Maliit na bota, malalaking lusak"};
    public static String[] tagalogSadQuotes = {"Lilipas din ang maulap na araw", "Ang yakap ay nagpapaliit ng luha"};
    public static String[] tagalogNatureQuotes = {"Maliliit na paa sa berdeng damo", "Bago ang mundo sa iyong mga mata"};
    public static String[] tagalogFlowerQuotes = {"Namumukadkad ang aming munting bulaklak", "Matamis tulad ng rosas"};
    public static String[] tagalogFestivalQuotes = {"Maligayang pista, munting anghel", "Ang una mong Pasko"};
    public static String[] tagalogCoolQuotes = {"Masyadong astig para matulog", "Ang munting boss ng bahay"};
    public static String[] tagalogDecemberQuotes = {"Niyebe at mainit na yakap", "Ang aming himala ng Disyembre"};
    /**
     * Filipino labels; entry 7 pairs with tagalogFestivalQuotes.
     */
    public static String[] categoryNames8 = {"Pag-ibig", "Pagkakaibigan", "Romantiko", "Ulan", "Malungkot", "Kalikasan", "Bulaklak", "Pista", "Astig", "Disyembre"};

    // Hindi
    public static String[] hindiLoveQuotes = {"चाँद तक तुमसे प्यार है", "तुम हमारा छोटा सूरज हो"};
    /**
     * Hindi block after hindiLoveQuotes. quotesFirst2 and quotesSecond2 are slots three and four,
     * and quotesFirst4 and quotesSecond4 are slots five and six, so the digits do not follow the
     * slot order.
     */
    public static String[] hindiFriendshipQuotes = {"पहले दिन से दोस्त", "छोटे हाथ, बड़ी दोस्ती"};
    public static String[] quotesFirst2 = {"तुमने हमारा दिल चुरा लिया", "हर धड़कन में तुम्हारा नाम"};
    public static String[] quotesSecond2 = {"पहली बारिश में नाचें", "छोटे पैर, बड़े गड्ढे"};
    public static String[] quotesFirst4 = {"बादल वाले दिन भी बीत जाते हैं", "एक गले लगना आँसू कम करता है"};
    public static String[] quotesSecond4 = {"हरी घास पर नन्हे कदम", "तुम्हारी आँखों में दुनिया नई है"};
    public static String[] quotesThird2 = {"हमारा नन्हा फूल खिल रहा है", "गुलाब जैसा मीठा"};
    public static String[] festivalQuotes7 = {"त्योहार मुबारक, नन्हे", "तुम्हारी पहली दिवाली"};
    public static String[] personalQuotes = {"सोने के लिए बहुत कूल", "घर का नन्हा बॉस"};
    public static String[] decemberQuotes6 = {"बर्फ़ और गर्म झप्पियाँ", "हमारा दिसंबर का चमत्कार"};
    /**
     * Hindi labels, the last label array in the class; entry 9 pairs with decemberQuotes6.
     */
    public static String[] categoryNames15 = {"प्यार", "दोस्ती", "रोमांटिक", "बारिश", "उदास", "प्रकृति", "फूल", "त्योहार", "कूल", "दिसंबर"};

    /**
     * Private and empty, so the class is never instantiated and everything is reached through the
     * static fields.
     */
    private TextResources() {
    }
}
