/*
 * Shows a list of filter options for one filter kind, chosen by the integer extra "filter_type",
 * and returns the chosen ids to the caller in a result intent. onCreate reads the type and the
 * earlier selections (rebuilt into a MultipleFilter). It then picks the title and the ParentFilter
 * that will hold the selection, and buildLanguageArrayList fills baseFilterModelArrayList. The
 * list is filled either directly or from a loader callback, and only then is the adapter created.
 * The adapter reports taps back through the listener methods: multi-select types save through the
 * done or clear menu items, single-select types through onItemSelected, and the seat-layout case
 * through onSeatLayout. Each saving path except the 1099 language path writes into the shared
 * ParentFilter objects before buildReturnIntent copies all seven selection lists out.
 */
package in.cyvozo.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.data.GetData;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.language.Lang;
import in.cyvozo.android.model.BaseFilterModel;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.model.Screen;
import in.cyvozo.android.model.ShowTime;
import in.cyvozo.android.model.TheatreScreen;
import in.cyvozo.android.model.TimeShowTimes;
import in.cyvozo.android.util.Exception.FilterTypeNotFoundException;
import in.cyvozo.android.util.IntentBundleUtils;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.view.JTCustomSFTextView;
import in.sarada.android.R;

import java.util.ArrayList;

public class BaseFilterActivity extends BaseActivity implements BaseFilterRecyclerAdapter.OnItemClickListener {

    /**
     * ParentFilter whose selected ids are overwritten on save, set in onCreate by the type branch.
     * For 1095, 1091, 1090, 1093 and 1094 it is an instance taken from currentFilter, so writing
     * it changes what buildReturnIntent reads back. Type 1099 leaves it unset.
     */
    private ParentFilter commonBaseParentFilter;
    /**
     * Second-level selection. Only 1090 (show times under times) and 1093 (screens under theatres)
     * assign it; otherwise it stays null, which is why onSeatLayout checks it.
     */
    private ParentFilter commonBaseChildFilter;
    /**
     * Selections rebuilt from the launching intent; its instances are both the source of the
     * preselected rows and the target of every save.
     */
    private MultipleFilter currentFilter;
    private BaseFilterRecyclerAdapter baseFilterRecyclerAdapter;
    private RecyclerView recyclerView;
    /**
     * Raw "filter_type" extra that every branch here keys off; a missing extra reads as 0 and
     * matches no branch.
     */
    private int filterType;
    /**
     * When true, the clear and done items are hidden and child rows are listed whether or not
     * their parent is selected; it is also passed to the adapter.
     */
    private boolean isFromSeatLayout;

    /**
     * Flat row list given to the adapter, with each parent row followed by any of its child rows
     * that are shown. It is null until onCreate calls buildLanguageArrayList, and the menu
     * callbacks check for that.
     */
    private ArrayList<BaseFilterModel> baseFilterModelArrayList;

    /**
     * Starts the screen not from seat layout and with no earlier selection, so no row of the
     * ParentFilter-backed types is preselected.
     */
    public static Intent startActivityIntent(Activity activity, int filterType) {
        return startActivityIntent(activity, filterType, false, null);
    }

    public static Intent startActivityIntent(Activity activity, int filterType, boolean isFromSeatLayout) {
        return startActivityIntent(activity, filterType, isFromSeatLayout, null);
    }

    /**
     * Each of the seven selection lists goes under its own key, the same keys buildReturnIntent
     * uses, so a returned intent's selections can be passed back in to reopen the screen in the
     * same state. With a null multipleFilter only the type and the flag are sent.
     */
    public static Intent startActivityIntent(Activity activity, int filterType, boolean isFromSeatLayout, MultipleFilter multipleFilter) {
        Intent intent = new Intent(activity, BaseFilterActivity.class);
        intent.putExtra("filter_type", filterType);
        intent.putExtra("filter_request_from_seat_layout", isFromSeatLayout);
        if (multipleFilter != null) {
            intent.putExtra("offer", multipleFilter.getOfferInstance().getSelectedFilters());
            intent.putExtra("movie", multipleFilter.getMovieInstance().getSelectedFilters());
            intent.putExtra("theatre", multipleFilter.getTheatreInstance().getSelectedFilters());
            intent.putExtra("screen", multipleFilter.getScreenInstance().getSelectedFilters());
            intent.putExtra("date", multipleFilter.getDateInstance().getSelectedFilters());
            intent.putExtra("time", multipleFilter.getTimeInstance().getSelectedFilters());
            intent.putExtra("showtime", multipleFilter.getShowTimeInstance().getSelectedFilters());
        }

        return intent;
    }

    /**
     * Shows a clear icon in place of the up arrow; pressing it falls through to the super branch
     * of onOptionsItemSelected.
     */
    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_clear);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For 1094, 1099, 1095, 1091 and any seat-layout request both items are hidden, because
        // those screens save on a single row tap. Otherwise clear is shown only while some row is
        // selected: rows [unselected, selected] set enable at index 1 and stop. The done item
        // keeps its inflated state in that branch.
        if (filterType == 1094 ||
                filterType == 1099 ||
                filterType == 1095 ||
                isFromSeatLayout || filterType == 1091) {
            MenuItem clearFilter = menu.findItem(in.cyvozo.android.R.id.clearFilter);
            clearFilter.setVisible(false);
            MenuItem doneFilter = menu.findItem(in.cyvozo.android.R.id.doneFilter);
            doneFilter.setVisible(false);
        } else if (baseFilterModelArrayList != null){
            boolean enable = false;
            for(int i = 0; i < baseFilterModelArrayList.size(); i++) {
                if(baseFilterModelArrayList.get(i).isUserSelected()) {
                    enable = true;
                    break;
                }
            }

            MenuItem clearFilter = menu.findItem(in.cyvozo.android.R.id.clearFilter);
            clearFilter.setVisible(enable);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Switches between the list and an empty-state panel, looking the three views up on each call.
     * It uses recyclerView, so it only works once setupRecyclerView has assigned it; this holds
     * here because the adapter that reports search results is created in that same method.
     */
    private void setupNoSearchResultsViews(boolean isOneOrMoreResults) {
        ConstraintLayout transitionViewsContainerContraintLayout = findViewById(in.cyvozo.android.R.id.transition_views_container);
        JTCustomSFTextView transitionTextContentJTCustomSFTextView = findViewById(in.cyvozo.android.R.id.transition_text_content);
        ImageView transitionImageImageView = findViewById(in.cyvozo.android.R.id.transition_image);

        if(!isOneOrMoreResults) {

            recyclerView.setVisibility(View.GONE);

            transitionViewsContainerContraintLayout.setVisibility(View.VISIBLE);
            transitionTextContentJTCustomSFTextView.setVisibility(View.VISIBLE);
            // The image is only set on the no-results path; the results path hides its container,
            // so the image needs no reset.
            transitionImageImageView.setBackgroundResource(R.drawable.search_illustration);

            transitionTextContentJTCustomSFTextView.setText(CyvozoApplication.languageString
                    .getLangString("NO_SEARCH_RESULTS"));

        } else {

            recyclerView.setVisibility(View.VISIBLE);
            transitionViewsContainerContraintLayout.setVisibility(View.GONE);
            transitionTextContentJTCustomSFTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_filter);
        Toolbar toolbar = findViewById(R.id.toolbar);

        filterType = getIntent().getIntExtra("filter_type", 0);

        // Only 1094 and 1093 get a visible search field; every other type hides the view.
        if (filterType == 1094 || filterType == 1093) {
            setupSearchView();
        } else {
            SearchView searchView = findViewById(in.cyvozo.android.R.id.searchView);
            searchView.setVisibility(View.GONE);
        }

        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, because setupActionBar reads getSupportActionBar.
        setupActionBar();

        isFromSeatLayout = getIntent().getBooleanExtra("filter_request_from_seat_layout", false);
        // Built before the type branch, since several branches take their ParentFilter from it.
        currentFilter = IntentBundleUtils.getIntentToFilters(this, getIntent());

        // If there is no action bar this whole block is skipped, so commonBaseParentFilter stays
        // unset. An unknown type then throws in buildLanguageArrayList instead of here.
        if (getSupportActionBar() != null) {
            if (filterType == 1098) {
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_LANGUAGE_LABEL"));
                commonBaseParentFilter = ParentFilter.getLanguageInstance();
            } else if (filterType == 1097){
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_OFFERS_LABEL"));
                commonBaseParentFilter = ParentFilter.getPaymentModeInstance();
            } else if (filterType == 1096) {
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_LANGUAGE_LABEL"));
                commonBaseParentFilter = ParentFilter.getABLanguageInstance();
            } else if (filterType == 1095) {
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_OFFERS_LABEL"));
                commonBaseParentFilter = currentFilter.getOfferInstance();
            } else if (filterType == 1091) {
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_DATE_LABEL"));
                commonBaseParentFilter = currentFilter.getDateInstance();
            } else if (filterType == 1090) {
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_TIME_LABEL"));
                commonBaseParentFilter = currentFilter.getTimeInstance();
                commonBaseChildFilter = currentFilter.getShowTimeInstance();
            } else if (filterType == 1093) {
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_THEATRE_LABEL"));
                commonBaseParentFilter = currentFilter.getTheatreInstance();
                commonBaseChildFilter = currentFilter.getScreenInstance();
            } else if (filterType == 1094) {
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_MOVIE_LABEL"));
                commonBaseParentFilter = currentFilter.getMovieInstance();
            } else if(filterType == 1099){
                // 1099 sets only a title. Its rows come from the app language list, and its choice
                // is applied in onItemSelected rather than stored in a ParentFilter.
                getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_LANGUAGE_LABEL"));
            } else {
                throw new FilterTypeNotFoundException(filterType);
            }
        }

        // For loader-backed types the rows arrive later, so the menu may first be built while the
        // list is still empty and no adapter exists.
        buildLanguageArrayList(commonBaseParentFilter);
    }

    /**
     * Search text is passed to the adapter's Filter. A text change is reported as handled only
     * when an adapter exists, because loader-backed lists may not have built one yet.
     */
    private void setupSearchView() {
        SearchView searchView = findViewById(in.cyvozo.android.R.id.searchView);

        if(filterType == 1093) {

            searchView.setVisibility(View.VISIBLE);
            searchView.setQueryHint(CyvozoApplication.languageString.getLangString("SEARCH_THEATRE_PLACEHOLDER"));


        } else if(filterType == 1094) {

            searchView.setVisibility(View.VISIBLE);
            searchView.setQueryHint(CyvozoApplication.languageString.getLangString("SEARCH_MOVIE_PLACEHOLDER"));

        }

        // Keeps the query field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default action; filtering
                // already ran on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if(baseFilterRecyclerAdapter != null) {
                    baseFilterRecyclerAdapter.getFilter().filter(newText);
                    return true;
                }

                return false;
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle presses on the action bar menu items
        int itemId = menuItem.getItemId();
        if (itemId == in.cyvozo.android.R.id.doneFilter) {
            saveMultipleFilterClose();
            return true;
        } else if (itemId == in.cyvozo.android.R.id.clearFilter) {
            for (int i = 0; i < baseFilterModelArrayList.size(); i++) {
                BaseFilterModel tempBaseFilterModel = baseFilterModelArrayList.get(i);
                if(tempBaseFilterModel.isUserSelected()) {
                    tempBaseFilterModel.setUserSelected(false);
                }
            }

            saveMultipleFilterClose();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Splits the selected rows by isParent. For rows [theatre A parent selected, screen 1 child
     * selected, theatre B parent unselected] the parent list is [A] and the child list is [1].
     */
    private void saveMultipleFilterClose() {
        ArrayList<String> parentFilterIds = new ArrayList<String>();
        ArrayList<String> childFilterIds = new ArrayList<String>();

        for (BaseFilterModel item:baseFilterModelArrayList) {
            if (item.isParent() && item.isUserSelected()) {
                parentFilterIds.add(item.getId());
            } else if (!item.isParent() && item.isUserSelected()) {
                childFilterIds.add(item.getId());
            }
        }

        // Replaces the stored selection rather than merging into it; the child list is only
        // written for 1093 and 1090, the two types that have a child filter.
        commonBaseParentFilter.setSelectedFilters(parentFilterIds);
        if (filterType == 1093 || filterType == 1090)
            commonBaseChildFilter.setSelectedFilters(childFilterIds);

        Intent returnIntent = buildReturnIntent();
        setResult(Activity.RESULT_OK, returnIntent);

        // Sets a shared flag on the singleton after the result is set and before the screen
        // closes.
        AssistedBookingKotlinData.Companion.getInstance().setFromMultipleFilter(true);

        finish();
    }

    /**
     * Single-choice save: the parent selection becomes exactly the tapped id. Tapping a row with
     * id "d2" stores ["d2"], whatever was stored before.
     */
    private void saveSingleFilterClose(String id) {
        ArrayList<String> parentFilterIds = new ArrayList<String>();
        parentFilterIds.add(id);

        commonBaseParentFilter.setSelectedFilters(parentFilterIds);

        Intent returnIntent = buildReturnIntent();
        setResult(Activity.RESULT_OK, returnIntent);

        AssistedBookingKotlinData.Companion.getInstance().setFromMultipleFilter(true);

        finish();
    }

    /**
     * Copies all seven selections, not only the edited one, so the caller gets the whole filter
     * state under the same keys startActivityIntent uses.
     */
    private Intent buildReturnIntent() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("filter_type", filterType);
        returnIntent.putExtra("offer", currentFilter.getOfferInstance().getSelectedFilters());
        returnIntent.putExtra("movie", currentFilter.getMovieInstance().getSelectedFilters());
        returnIntent.putExtra("theatre", currentFilter.getTheatreInstance().getSelectedFilters());
        returnIntent.putExtra("screen", currentFilter.getScreenInstance().getSelectedFilters());
        returnIntent.putExtra("date", currentFilter.getDateInstance().getSelectedFilters());
        returnIntent.putExtra("time", currentFilter.getTimeInstance().getSelectedFilters());
        returnIntent.putExtra("showtime", currentFilter.getShowTimeInstance().getSelectedFilters());

        return returnIntent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.language_filter_menu, menu);

        // Shows clear whenever the list has any rows; onPrepareOptionsMenu, which runs afterwards,
        // narrows that to rows that are selected.
        if (baseFilterModelArrayList != null){
            boolean enable = !baseFilterModelArrayList.isEmpty();
            MenuItem clearFilter = menu.findItem(in.cyvozo.android.R.id.clearFilter);
            clearFilter.setVisible(enable);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Runs at the end of each load and builds a new adapter over the same list object, so search
     * filtering works on these rows. If the view id is not found, neither recyclerView nor the
     * adapter is set.
     */
    private void setupRecyclerView() {
        recyclerView = findViewById(in.cyvozo.android.R.id.recylerViewLanguage);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            baseFilterRecyclerAdapter = new BaseFilterRecyclerAdapter(this, baseFilterModelArrayList, this, isFromSeatLayout);
            recyclerView.setAdapter(baseFilterRecyclerAdapter);
        }

    }

    /**
     * Clearing rather than reallocating keeps the list object any existing adapter already holds.
     * Preselection for 1096, 1097 and 1098 matches the stored selection by label, while the other
     * types match by id, so what those three store must be labels.
     */
    private void buildLanguageArrayList(ParentFilter parentFilter) {

        if (baseFilterModelArrayList != null) {
            baseFilterModelArrayList.clear();
        } else {
            baseFilterModelArrayList = new ArrayList<BaseFilterModel>();
        }

        // For loader-backed types, rows are only added when the callback runs; after that the
        // adapter is built and the menu refreshed. Until then the list is empty.
        if (filterType == 1096) {
            GetData.getInstance(Injection.provideMoviesRepository(this)).fetchABLanguages(
                    abLanguageModelArray -> {
                        for (BaseFilterModel language : abLanguageModelArray) {
                            BaseFilterModel tempBaseFilterModel = new BaseFilterModel(language.getId(), language.getLabel(), parentFilter.isFilterSelected(language.getLabel()));
                            baseFilterModelArrayList.add(tempBaseFilterModel);
                        }

                        setupRecyclerView();
                        invalidateOptionsMenu();
                    });
        } else if (filterType == 1097) {
            GetData.getInstance(Injection.provideMoviesRepository(this)).fetchOfferPayments(this, paymentModelArray -> {
                for (BaseFilterModel payment : paymentModelArray) {
                    BaseFilterModel tempBaseFilterModel = new BaseFilterModel(payment.getId(), payment.getLabel(), parentFilter.isFilterSelected(payment.getLabel()));
                    baseFilterModelArrayList.add(tempBaseFilterModel);
                }

                setupRecyclerView();
                invalidateOptionsMenu();
            });
        } else if (filterType == 1098) {
            GetData.getInstance(Injection.provideMoviesRepository(this)).fetchLanguages(currentFilter, languages -> {
                for (BaseFilterModel language : languages) {
                    BaseFilterModel languageModel = new BaseFilterModel(language.getId(), language.getLabel(), parentFilter.isFilterSelected(language.getLabel()));
                    baseFilterModelArrayList.add(languageModel);
                }

                setupRecyclerView();
                invalidateOptionsMenu();
            });
        } else if (filterType == 1099) {
            // App display languages, with the user's current one preselected
            for (Lang lang : CyvozoApplication.languageString.getLanguages()) {
                // The name serves as both id and label, and the row for the current user language
                // starts selected. This branch fills the list directly with no loader.
                BaseFilterModel languageModel = new BaseFilterModel(lang.getName(), lang.getName(),
                        CyvozoApplication.languageString.getUserLanguage().getName().equals(lang.getName()));
                languageModel.setSingleDimensional(true);
                baseFilterModelArrayList.add(languageModel);
            }

            setupRecyclerView();
            invalidateOptionsMenu();
        } else if (filterType == 1095) {
            currentFilter.getValidOffers(new JtMovieDataSource.LoadOffersCallback() {
                @Override
                public void onOffersLoaded(ArrayList<Offer> offerDimension) {
                    for (Offer offer: offerDimension){
                        // Offers are matched by id and marked single-dimensional, like dates and
                        // movies.
                        BaseFilterModel tempBaseFilterModel = new BaseFilterModel(offer.getId(), offer.getName(), parentFilter.isFilterSelected(offer.getId()));
                        tempBaseFilterModel.setSingleDimensional(true);
                        baseFilterModelArrayList.add(tempBaseFilterModel);
                    }

                    setupRecyclerView();
                    invalidateOptionsMenu();
                }

                @Override
                public void onOffersNotAvailable() {}
            });
        } else if (filterType == 1091) {
            currentFilter.getValidDates(new JtMovieDataSource.LoadDatesCallback() {
                @Override
                public void onDatesLoaded(ArrayList<FilterDate> filterDateArray) {
                    for (FilterDate filterDate: filterDateArray){
                        BaseFilterModel tempBaseFilterModel =
                                new BaseFilterModel(filterDate.getId(), filterDate.getLabel(),
                                        parentFilter.isFilterSelected(filterDate.getId()));
                        tempBaseFilterModel.setSingleDimensional(true);
                        baseFilterModelArrayList.add(tempBaseFilterModel);
                    }

                    setupRecyclerView();
                    invalidateOptionsMenu();
                }

                @Override
                public void onDatesNotAvailable() {

                }
            });
        }  else if (filterType == 1090) {
            // Two-level list for 1090.
            currentFilter.getValidTimeWithShowTimes(new JtMovieDataSource.LoadTimesShowTimesCallback() {
                @Override
                public void onTimesShowTimesLoaded(ArrayList<TimeShowTimes> timeShowTimesArray) {
                    for (TimeShowTimes timeShowTimes : timeShowTimesArray) {
                        // Each time becomes a parent row. Its show times are all attached to it
                        // through setBaseFilterModels, but they are added to the flat list only
                        // when that time was already selected or the request came from seat
                        // layout. Time T selected with show times S1 and S2 gives rows [T, S1,
                        // S2]; unselected, it gives [T] with S1 and S2 held inside T.
                        BaseFilterModel baseFilterModel = new BaseFilterModel(timeShowTimes.getTime().getId(), timeShowTimes.getTime().getLabel(), parentFilter.isFilterSelected(timeShowTimes.getTime().getId()));
                        baseFilterModel.setParent(true);
                        baseFilterModelArrayList.add(baseFilterModel);

                        ArrayList<BaseFilterModel> showTimeModels = new ArrayList<BaseFilterModel>();

                        for (ShowTime showTime : timeShowTimes.getShowTimes()) {
                            // Child preselection reads commonBaseChildFilter, which onCreate set
                            // only for 1090 and 1093, the two types that reach this code.
                            BaseFilterModel showTimeModel = new BaseFilterModel(showTime.getId(), showTime.getDisplay(), commonBaseChildFilter.isFilterSelected(showTime.getId()));
                            showTimeModel.setParent(false);
                            showTimeModels.add(showTimeModel);

                            if (parentFilter.isFilterSelected(timeShowTimes.getTime().getId()) || isFromSeatLayout)
                                baseFilterModelArrayList.add(showTimeModel);

                            baseFilterModel.setBaseFilterModels(showTimeModels);
                        }

                        setupRecyclerView();
                        invalidateOptionsMenu();
                    }
                }

                @Override
                public void onTimeNotAvailable() {

                }
            });
        } else if (filterType == 1093) {
            currentFilter.getValidTheatersWithScreens(new JtMovieDataSource.LoadTheatresScreensCallback() {
                @Override
                public void onTheatresScreenLoaded(ArrayList<TheatreScreen> theatresScreenArray) {
                    for (TheatreScreen theatresScreen : theatresScreenArray) {
                        // Same parent and child layout as the time list: theatres are keyed by
                        // object ID and screens by schedule ID, and a theatre's screens are listed
                        // only if it was selected or the request came from seat layout.
                        BaseFilterModel baseFilterModel = new BaseFilterModel(theatresScreen.getTheatre().getObjectID(), theatresScreen.getTheatre().getTheatreAreaDisplay(), parentFilter.isFilterSelected(theatresScreen.getTheatre().getObjectID()));
                        baseFilterModel.setParent(true);
                        baseFilterModelArrayList.add(baseFilterModel);

                        ArrayList<BaseFilterModel> screenModels = new ArrayList<BaseFilterModel>();

                        for (Screen screen : theatresScreen.getScreens()) {
                            BaseFilterModel screenModel = new BaseFilterModel(screen.getScheduleID(), screen.getName(), commonBaseChildFilter.isFilterSelected(screen.getScheduleID()));
                            screenModel.setParent(false);
                            screenModels.add(screenModel);

                            if (parentFilter.isFilterSelected(theatresScreen.getTheatre().getObjectID()) || isFromSeatLayout)
                                baseFilterModelArrayList.add(screenModel);
                        }

                        // The full screen list is attached once per theatre, after its inner loop,
                        // whether or not its screens were shown.
                        baseFilterModel.setBaseFilterModels(screenModels);
                    }

                    setupRecyclerView();
                    invalidateOptionsMenu();
                }

                @Override
                public void onTheatreNotAvailable() {

                }
            });
        } else if (filterType == 1094) {
           currentFilter.getValidMovies(new JtMovieDataSource.LoadMoviesCallback() {
               @Override
               public void onMoviesLoaded(ArrayList<Movie> moviesArray) {
                   for (Movie movie : moviesArray) {
                       // Movies are matched by id and marked single-dimensional, like offers and
                       // dates.
                       BaseFilterModel movieModel = new BaseFilterModel(movie.getId(), movie.getNames(),parentFilter.isFilterSelected(movie.getId()));
                       movieModel.setSingleDimensional(true);
                       baseFilterModelArrayList.add(movieModel);
                   }

                   setupRecyclerView();
                   invalidateOptionsMenu();
               }

               @Override
               public void onMoviesNotAvailable() {

               }
           });
        } else {
            // Unknown types throw here, even when the action-bar block in onCreate was skipped.
            throw new FilterTypeNotFoundException(filterType);
        }
    }


    @Override
    public void onItemChanged(int position, BaseFilterModel item) {
        // Each row toggle re-runs onPrepareOptionsMenu, so the clear item tracks whether anything
        // is selected.
        invalidateOptionsMenu();
    }

    @Override
    public void onItemSelected(int position, BaseFilterModel item) {
        // 1099 only sets the user language and finishes, writing no filter and no result. Every
        // other type saves exactly the tapped id; for 1095 the offer's id, name and applied flag
        // are first stored in OfferUtil.
        if(filterType == 1099) {
            CyvozoApplication.languageString.setUserLanguage(item.getId());
        } else {
            if (filterType == 1095) {
                OfferUtil.getInstance().setSelectedOfferId(item.getId());
                OfferUtil.getInstance().setHomeOfferSelectedName(item.getLabel());
                OfferUtil.getInstance().setSelectedOfferName(item.getLabel());
                OfferUtil.getInstance().setOfferApplied(true);
            }

            saveSingleFilterClose(item.getId());
        }

        finish();
    }

    /**
     * Seat-layout tap. A selected parent becomes the only parent selection and all child
     * selections are removed. A selected child is saved together with its parent, found by
     * scanning for a parent row whose children contain it: tapping screen 2 of theatre B stores
     * parents [B] and children [2]. An unselected row writes nothing, yet the current state is
     * still returned with RESULT_OK.
     */
    @Override
    public void onSeatLayout(int position, BaseFilterModel item) {
        ArrayList<String> parentFilterIds = new ArrayList<String>();
        ArrayList<String> childFilterIds = new ArrayList<String>();

        if (item.isParent() && item.isUserSelected()) {
            parentFilterIds.add(item.getId());
            commonBaseParentFilter.setSelectedFilters(parentFilterIds);
            if (commonBaseChildFilter != null)
                commonBaseChildFilter.removeAllFilters();
        } else if (!item.isParent() && item.isUserSelected()){
            childFilterIds.add(item.getId());
            for (int i = 0, iMax = baseFilterModelArrayList.size(); i < iMax; i++) {
                BaseFilterModel tempBaseFilterModel = baseFilterModelArrayList.get(i);
                // List.contains compares with BaseFilterModel.equals; the scan continues after a
                // match, and each match rewrites the parent selection with the ids collected so
                // far.
                if (tempBaseFilterModel.isParent() && tempBaseFilterModel.hasChildren() &&
                        tempBaseFilterModel.getBaseFilterModels().contains(item)) {

                    parentFilterIds.add(tempBaseFilterModel.getId());
                    commonBaseParentFilter.setSelectedFilters(parentFilterIds);
                }
            }
            if (commonBaseChildFilter != null)
                commonBaseChildFilter.setSelectedFilters(childFilterIds);
        }

        // Unlike the two other save paths, this one does not set the shared fromMultipleFilter
        // flag before finishing.
        Intent returnIntent = buildReturnIntent();
        setResult(Activity.RESULT_OK, returnIntent);

        finish();
    }

    @Override
    public void resultsChangedOnSearch(boolean isOneOrMoreResults) {
        // The adapter's search filter reports whether any row matched; with no match the
        // empty-state panel replaces the list.
        setupNoSearchResultsViews(isOneOrMoreResults);
    }
}
