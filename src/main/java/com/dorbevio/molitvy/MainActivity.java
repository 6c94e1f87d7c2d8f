package com.dorbevio.molitvy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {

    private AppBarConfiguration mAppBarConfiguration;

    public int adsOn = 1;
    public int prayerAdsOn = 1;
    public int lal    = 1;
    public long millis;
    public long adFreeUntil;
    public long millisi;
    public long sinceAdFreeEnd;
    public SimpleAdapter simpleAdapter;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mAd;
    public int clicks = 1;
    public static final String APP_PREFERENCES = "mysettings";
    // Имя параметра
    public static final String APP_PREFERENCES_COUNTER = "counter";
    // Объект для доступа к параметрам


    private SharedPreferences mSettings;


    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // This listener replaces the one set by setupWithNavController. Drawer clicks go to
        // onNavigationItemSelected instead of navigating between destinations.
        navigationView.setNavigationItemSelectedListener(this);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        // The banner is loaded here but stays hidden until the click counter reaches the
        // threshold.
        mAdView.setVisibility(View.GONE);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);

        mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Время окончания периода без рекламы
        adFreeUntil = mSettings.getLong(APP_PREFERENCES_COUNTER, 0L);

        poisk();
        spisok();
        // The check runs 1 second after creation, not at once. During that second adsOn is still 1.
        ivrema();
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        WebView wwwWeb2 = findViewById(R.id.fon);
        // The background page is loaded each time the options menu is created.
        wwwWeb2.loadUrl("file:///android_asset/fon.htm");
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void Vrema(){
        millisi = new Date().getTime();
        // sinceAdFreeEnd is at or below zero while the current time is still before the saved end
        // time. With the default 0L the result is positive, so a first run keeps the ads on.
        sinceAdFreeEnd = millisi-adFreeUntil;
        if (sinceAdFreeEnd<=0) {
            adsOn=0;
            prayerAdsOn=0;
            mAdView = findViewById(R.id.adView);
            // While the ad-free period is still running, Vrema() zeroes adsOn and prayerAdsOn and
            // hides the banner.
            mAdView.setVisibility(View.GONE);
        }
    }
    public void bezreklamy() {
        // adsOn and prayerAdsOn set to 0 turn off the interstitial and the banner for the rest of
        // this activity instance. adFreeUntil persists the same state for later starts through Vrema().
        adsOn=0;
        prayerAdsOn=0;
        new Intent(MainActivity.this, activity1.class).putExtra("L",prayerAdsOn);
        millis = new Date().getTime();
        // The ad-free period ends one hour after the reward, e.g.
        // 1000000 becomes 4600000. The end time is saved under "counter" so it survives a restart
        // and is read back in onCreate.
        adFreeUntil=millis+DateUtils.HOUR_IN_MILLIS;
        mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.GONE);
        SharedPreferences.Editor editor = mSettings.edit();

        // Записываем значения
        editor.putLong(APP_PREFERENCES_COUNTER, adFreeUntil);
        editor.apply();
    }

    public void ivrema(){
        // Handler() binds to the main thread's looper here, so the delayed code runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Vrema();
            }
        }, 1000);
    }

    public void ibezreklamy(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                bezreklamy();
            }
        }, 1000);
    }



    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back never leaves the activity; it only toggles the drawer. Exiting goes through the
        // menu item that leads to vihod().
        if (drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);}
        else drawer.openDrawer(GravityCompat.START);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Toast.makeText(getApplicationContext(), "Информация собрана с просторов интернета. Разработчик Samplesoft.", Toast.LENGTH_LONG).show();
            // The toast and the new activity start together, so the toast stays visible over
            // activity2.
            startActivity(new Intent(this,activity2.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.osnova) {
            ((EditText)findViewById(R.id.Search)).setText(null);
            spisok();
        }  else if (id == R.id.kajd) {
            ((EditText)findViewById(R.id.Search)).setText(null);
            spisok2();
        } else if (id == R.id.kanon) {
            ((EditText)findViewById(R.id.Search)).setText(null);
            spisok3();
        } else if (id == R.id.tain) {
            ((EditText)findViewById(R.id.Search)).setText(null);
            spisok4();
        } else if (id == R.id.akafist) {
            ((EditText)findViewById(R.id.Search)).setText(null);
            spisok5();
        } else if (id == R.id.reclama) {
            // The reward offer overlay is shown directly from the menu, with no click threshold.
            vidos();
            ((EditText)findViewById(R.id.Search)).setText(null);
        }
        else if (id == R.id.ocenka) {
            onClickRateThisApp();
        }
        else if (id == R.id.delica) {
            delica();
        } else if (id == R.id.exit) {
            // The exit confirmation is shown first, and the rating prompt follows 600 ms later
            // unless the user has confirmed exit by then.
            vihod();
            intervalik();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void poisk() {
        EditText ipSearch = (EditText)findViewById(R.id.Search);
        ipSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // При изменении текста выполняем фильтр
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // simpleAdapter must be set before the first text change. onCreate calls spisok()
                // right after this, before any input can arrive.
                simpleAdapter.getFilter().filter(s);
            }
        });
    }

public void vihod() {
    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
    dlgAlert.setTitle("Выход: Вы уверены?");

    dlgAlert.setPositiveButton("Да!", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();

        }
    });

    dlgAlert.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }).show();

    }


    private boolean isActivityStarted(Intent aIntent) {
        try
        {
            // This both starts the activity and reports whether a handler was found. A false
            // result means nothing was opened.
            startActivity(aIntent);
            return true;
        }
        catch (android.content.ActivityNotFoundException anfe)
        {
            return false;
        }
    }

    public void onClickRateThisApp() {
        String packageName = "com.dorbevio.molitvy";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id="+packageName));

        // The Play Store app is tried first through the market scheme. If no app handles it, the
        // web page is tried, and a toast is shown only when both fail.
        if (!isActivityStarted(intent))
        {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
            if (!isActivityStarted(intent))
            {
                Toast toast = Toast.makeText(this,
                        "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }



    public void spisok() {
//Найходим список
        ListView list = findViewById(R.id.list);
//Создаем массив
        final String trava1[] = getResources().getStringArray(R.array.osnova);
        int[] image = {R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1
                , R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1
                , R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1
                , R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1};
        ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        // The image array must hold at least as many entries as the string array, or image[i]
        // throws ArrayIndexOutOfBoundsException. The same holds for the other lists below.
        for (int i = 0; i < trava1.length; i++) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("name", trava1[i]);
            // SimpleAdapter binds the drawable id given as a string to the ImageView.
            m.put("image", image[i]+"");
            mapList.add(m);
        }
//Создаем массив ключей для сопоставления
        String[] from = {"name", "image"};
//Создаем массив ID элеменьов для сопоставления
        int[] to = {R.id.text1, R.id.image1};
        // simpleAdapter is replaced on each list switch, so the search filter always acts on the
        // list shown at that moment.
        simpleAdapter = new SimpleAdapter(this, mapList, R.layout.stroka, from, to);
//simpleAdapter установим адаптер для списка
        list.setAdapter(simpleAdapter);
//Обрабатываем клики на списке
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Номер выбранного пункта, сохраняется между нажатиями
            long f;

            @Override
// view - то, что нажали; position - позиция элемента в списке
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

//обновляем счетчик
                clicks=clicks+1;
                interval();


                // clicks starts at 1 and only grows, so this block runs once per activity instance,
                // on the fourth click. It shows the banner and, after 3 seconds, the reward offer.
                if (clicks == 5&&adsOn==1) {
                    ividos();
                    mAdView = findViewById(R.id.adView);
                    mAdView.setVisibility(View.VISIBLE);}

//Достаем текст нажатого элемента
                String qq = ((ListView) findViewById(R.id.list)).getItemAtPosition(position).toString();
                // f becomes the 1-based index of the last entry whose text is contained in the
                // clicked item's text. If nothing matches, f keeps its value from the previous
                // click, or 0 on the first click. The same holds for the other lists below.
                for (int i = 0; i < trava1.length; i++) {
                    if (qq.contains(trava1[i])) {
                        f = i + 1;
                    }
                }


                Intent intent = new Intent(MainActivity.this,activity1.class);
                intent.putExtra("F",f);
                // prayerAdsOn is 0 only after bezreklamy() has run in this activity instance.
                // Otherwise it stays 1.
                intent.putExtra("L",prayerAdsOn);
                // "G" carries the folder prefix for the chosen list. Together with "F" and "L" it
                // is passed to activity1.
                intent.putExtra("G","osnova/");
                startActivity(intent);
            }
        });
    }

    public void spisok2() {
//Найходим список
        ListView list = findViewById(R.id.list);
//Создаем массив
        final String trava1[] = getResources().getStringArray(R.array.kajd);
        int[] image = {R.drawable.qq1, R.drawable.qq1, R.drawable.qq1};
        ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < trava1.length; i++) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("name", trava1[i]);
            m.put("image", image[i]+"");
            mapList.add(m);
        }
//Создаем массив ключей для сопоставления
        String[] from = {"name", "image"};
//Создаем массив ID элеменьов для сопоставления
        int[] to = {R.id.text1, R.id.image1};
        simpleAdapter = new SimpleAdapter(this, mapList, R.layout.stroka, from, to);
//simpleAdapter установим адаптер для списка
        list.setAdapter(simpleAdapter);
//Обрабатываем клики на списке
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Номер выбранного пункта, сохраняется между нажатиями
            long f;

            @Override
// view - то, что нажали; position - позиция элемента в списке
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clicks=clicks+1;
                interval();

                if (clicks == 5&&adsOn==1) {
                    ividos();
                    mAdView = findViewById(R.id.adView);
                    mAdView.setVisibility(View.VISIBLE);}
//Достаем текст нажатого элемента
                String qq = ((ListView) findViewById(R.id.list)).getItemAtPosition(position).toString();
                for (int i = 0; i < trava1.length; i++) {
                    if (qq.contains(trava1[i])) {
                        f = i + 1;
                    }
                }


                Intent intent = new Intent(MainActivity.this,activity1.class);
                intent.putExtra("F",f);
                intent.putExtra("L",prayerAdsOn);
                intent.putExtra("G","kajd/");
                startActivity(intent);
            }
        });
    }

    public void spisok3() {
//Найходим список
        ListView list = findViewById(R.id.list);
//Создаем массив
        final String trava1[] = getResources().getStringArray(R.array.kanon);
        int[] image = {R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1};
        ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < trava1.length; i++) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("name", trava1[i]);
            m.put("image", image[i]+"");
            mapList.add(m);
        }
//Создаем массив ключей для сопоставления
        String[] from = {"name", "image"};
//Создаем массив ID элеменьов для сопоставления
        int[] to = {R.id.text1, R.id.image1};
        simpleAdapter = new SimpleAdapter(this, mapList, R.layout.stroka, from, to);
//simpleAdapter установим адаптер для списка
        list.setAdapter(simpleAdapter);
//Обрабатываем клики на списке
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Номер выбранного пункта, сохраняется между нажатиями
            long f;

            @Override
// view - то, что нажали; position - позиция элемента в списке
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clicks=clicks+1;
                interval();

                if (clicks == 5&&adsOn==1) {
                    ividos();
                    mAdView = findViewById(R.id.adView);
                    mAdView.setVisibility(View.VISIBLE);}
//Достаем текст нажатого элемента
                String qq = ((ListView) findViewById(R.id.list)).getItemAtPosition(position).toString();
                for (int i = 0; i < trava1.length; i++) {
                    if (qq.contains(trava1[i])) {
                        f = i + 1;
                    }
                }


                Intent intent = new Intent(MainActivity.this,activity1.class);
                intent.putExtra("F",f);
                intent.putExtra("L",prayerAdsOn);
                intent.putExtra("G","kanon/");
                startActivity(intent);
            }
        });
    }
    public void spisok4() {
//Найходим список
        ListView list = findViewById(R.id.list);
//Создаем массив
        final String trava1[] = getResources().getStringArray(R.array.tain);
        int[] image = {R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1};
        ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < trava1.length; i++) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("name", trava1[i]);
            m.put("image", image[i]+"");
            mapList.add(m);
        }
//Создаем массив ключей для сопоставления
        String[] from = {"name", "image"};
//Создаем массив ID элеменьов для сопоставления
        int[] to = {R.id.text1, R.id.image1};
        simpleAdapter = new SimpleAdapter(this, mapList, R.layout.stroka, from, to);
//simpleAdapter установим адаптер для списка
        list.setAdapter(simpleAdapter);
//Обрабатываем клики на списке
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Номер выбранного пункта, сохраняется между нажатиями
            long f;

            @Override
// view - то, что нажали; position - позиция элемента в списке
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clicks=clicks+1;
                interval();

                if (clicks == 5&&adsOn==1) {
                    ividos();
                    mAdView = findViewById(R.id.adView);
                    mAdView.setVisibility(View.VISIBLE);}
//Достаем текст нажатого элемента
                String qq = ((ListView) findViewById(R.id.list)).getItemAtPosition(position).toString();
                for (int i = 0; i < trava1.length; i++) {
                    if (qq.contains(trava1[i])) {
                        f = i + 1;
                    }
                }


                Intent intent = new Intent(MainActivity.this,activity1.class);
                intent.putExtra("F",f);
                intent.putExtra("L",prayerAdsOn);
                intent.putExtra("G","tain/");
                startActivity(intent);
            }
        });
    }
    public void spisok5() {
//Найходим список
        ListView list = findViewById(R.id.list);
//Создаем массив
        final String trava1[] = getResources().getStringArray(R.array.akafist);
        int[] image = {R.drawable.qq1, R.drawable.qq1, R.drawable.qq1, R.drawable.qq1};
        ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < trava1.length; i++) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("name", trava1[i]);
            m.put("image", image[i]+"");
            mapList.add(m);
        }
//Создаем массив ключей для сопоставления
        String[] from = {"name", "image"};
//Создаем массив ID элеменьов для сопоставления
        int[] to = {R.id.text1, R.id.image1};
        simpleAdapter = new SimpleAdapter(this, mapList, R.layout.stroka, from, to);
//simpleAdapter установим адаптер для списка
        list.setAdapter(simpleAdapter);
//Обрабатываем клики на списке
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Номер выбранного пункта, сохраняется между нажатиями
            long f;

            @Override
// view - то, что нажали; position - позиция элемента в списке
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clicks=clicks+1;
                interval();

                if (clicks == 5&&adsOn==1) {
                    ividos();
                    mAdView = findViewById(R.id.adView);
                    mAdView.setVisibility(View.VISIBLE);}
//Достаем текст нажатого элемента
                String qq = ((ListView) findViewById(R.id.list)).getItemAtPosition(position).toString();
                for (int i = 0; i < trava1.length; i++) {
                    if (qq.contains(trava1[i])) {
                        f = i + 1;
                    }
                }


                Intent intent = new Intent(MainActivity.this,activity1.class);
                intent.putExtra("F",f);
                intent.putExtra("L",prayerAdsOn);
                intent.putExtra("G","akafist/");
                startActivity(intent);
            }
        });
    }

    public void delica() {

    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT,"Отличный справочник: https://play.google.com/store/apps/details?id=com.dorbevio.molitvy");
        try {
        // A chooser is used so the user picks the target app every time. If no app accepts
        // text/plain, a short error toast appears.
        startActivity(Intent.createChooser(shareIntent, "Делиться это хорошо"));
    } catch (android.content.ActivityNotFoundException ex) {
        Toast toast = Toast.makeText(getApplicationContext(), "Ошибка", Toast.LENGTH_SHORT);
        toast.show();
    }
}
    public void ocenochka() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle("Пожалуйста, поддержите разработчика оценкой! :)");

        dlgAlert.setPositiveButton("Да!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickRateThisApp();

            }
        });

        dlgAlert.setNegativeButton("Нет, спасибо.", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();

    }

    public void intervalik(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    ocenochka();
                }
            }
        }, 600);
    }
    public void obyav() {

        // This request is built without the test device setting used in onCreate and zanovo().
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        super.onPause();
        // The banner must follow the activity lifecycle. mAdView is set in onCreate, so it is not
        // null here.
        mAdView.pause();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner and the rewarded ad are released after the activity's own teardown.
        mAdView.destroy();
        mAd.destroy(this);
    }

    public void ividos(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                vidos();
            }
        }, 3000);
    }

    public void vidos(){
        FrameLayout uuu = findViewById(R.id.uuu);
        uuu.setVisibility(View.VISIBLE);
    }

    public void noo(View view){
        FrameLayout uuu = findViewById(R.id.uuu);
        // Declining only hides the overlay. The counters and ad state stay as they are.
        uuu.setVisibility(View.INVISIBLE);
    }

    public void ess(View v){
        FrameLayout uuu = findViewById(R.id.uuu);
        // The offer overlay is hidden before the ad is shown, so it does not stay on screen behind
        // the ad.
        uuu.setVisibility(View.INVISIBLE);
        pokaz();
    }

    public void pokaz() {
        // A rewarded ad is shown only if one has finished loading; otherwise the tap does nothing.
        // A new load starts right after showing, so the next offer can use it.
        if (mAd.isLoaded()) {
            mAd.show();
            mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
        }
    }

    public void interval(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The condition is checked when the delayed task runs, not at click time. A reward
                // that sets adsOn to 0 within those 4 seconds still cancels the ad. The check
                // clicks%5==0 shows an interstitial on every fifth value of clicks, e.g. 5, 10 and 15.
                if (mInterstitialAd.isLoaded()&&adsOn == 1&&clicks%5==0) {
                    mInterstitialAd.show();
                    // After an interstitial is shown it is replaced by a fresh instance and
                    // request, so a later fifth click has one ready.
                    zanovo();
                }
            }
        }, 4000);
    }

    public void zanovo(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // A new load is started as soon as the ad opens, so another is ready later.
        mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }
    @Override
    public void onRewardedVideoStarted() {
        mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The reward does not take effect at once: ibezreklamy() waits 1 second and then starts the
        // ad-free hour.
        ibezreklamy();
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load is retried at once, with no limit or delay.
        mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

}
