/*
 * Hosts the main screen: the bottom navigation swaps the fragment in the content container between
 * the APK list, notifications and settings, and the action bar title and menu follow the current
 * fragment. On first creation it asks the view model to load the installed-package list and adds
 * the list fragment. The search menu appears only while that list is current and passes queries to
 * it. Results from the shared extractor are shown as toasts through an event wrapper.
 */
package filepath.extractor.apk.com.appsnippet.view.activity

import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.apk.extractor.filepath.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import filepath.extractor.apk.com.appsnippet.utils.ExtractorHolder
import filepath.extractor.apk.com.appsnippet.utils.Utils
import app.fragment.ApkListFragment
import app.fragment.BaseAdFragment
import app.fragment.NotificationFragment
import app.fragment.SettingsFragment
import app.viewmodel.MainActivityViewModel
import app.viewmodel.event.Event

class MainActivity : BaseActivity(), SearchView.OnQueryTextListener {

    private var bottomNav: BottomNavigationView? = null

    private val mainActivityViewModel: MainActivityViewModel by viewModels()

    /**
     * Each replaced fragment is tagged with its title string, which onCreate reads back as the
     * action bar title after recreation. Returning false for an unknown item does not show that
     * item as selected.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        val fragment: BaseAdFragment
        val title: Int
        when (item.itemId) {
            R.id.navigation_home -> {
                title = R.string.home
                fragment = ApkListFragment.factory.newInstance()
            }
            R.id.navigation_notifications -> {
                title = R.string.notifications
                fragment = NotificationFragment.Companion.newInstance()
            }

            R.id.navigation_settings -> {
                title = R.string.settings
                fragment = SettingsFragment.Companion.newInstance()
            }

            else -> return@OnNavigationItemSelectedListener false
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment, getString(title))
        transaction.commit()
        setupActionBar(getString(title), false)
        // Makes onPrepareOptionsMenu run again, so the search item is added or removed for the new
        // fragment.
        invalidateOptionsMenu()
        true
    }


    override fun getLayoutResId(): Int = R.layout.activity_main


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading only when there is no saved state stops a recreated activity from reloading the
        // list.
        if (savedInstanceState == null) {
            mainActivityViewModel.loadApkList(packageManager)
        }

        //initialize bottom navigation menu
        bottomNav = findViewById(R.id.navigation)
        bottomNav!!.setOnNavigationItemSelectedListener(navigationListener)

        // The home list is shown directly without going through the navigation listener, so the
        // title is set here as well. A recreated activity keeps its restored fragment, whose tag
        // is its title (none for the first home list).
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content, ApkListFragment.factory.newInstance())
            transaction.commit()
        }
        setupActionBar(supportFragmentManager.findFragmentById(R.id.content)?.tag ?: getString(R.string.home), false)

        observeExtractResult()
    }

    private fun observeExtractResult() {
        // The activity is the lifecycle owner, so updates are delivered only while it is active.
        ExtractorHolder.instance.resultLiveData.observe(this, ResultObserver)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupSearchMenu(menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The menu is rebuilt from empty every time, so the search item does not stay after
        // leaving the list.
        menu.clear()
        val currentFrag = supportFragmentManager.findFragmentById(R.id.content)
        if (currentFrag is ApkListFragment) {
            setupSearchMenu(menu)
        }
        return true
    }

    private fun setupSearchMenu(menu: Menu) {
        val inflater = menuInflater
        inflater.inflate(R.menu.search, menu)
        val menuItem = menu.findItem(R.id.search)
        val searchView = menuItem.getActionView() as SearchView
        searchView.setOnQueryTextListener(this)
    }

    override fun onBackPressed() {
        // Back leaves the activity only from the list; from any other tab it shows a new list
        // fragment and moves the bottom bar selection back to home.
        val frag = supportFragmentManager.findFragmentById(R.id.content)
        if (frag is ApkListFragment) {
            super.onBackPressed()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content, ApkListFragment.factory.newInstance(), getString(R.string.home))
            transaction.commit()
            bottomNav!!.selectedItemId = R.id.navigation_home
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // The method returns true whether or not the list fragment is showing, so the search view
        // never runs its own submit handling.
        return (supportFragmentManager.findFragmentById(R.id.content) as? ApkListFragment)
                ?.search(query)?.let { true }
                ?: true
    }

    /**
     * Same result rule as onQueryTextSubmit: always true.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        return (supportFragmentManager.findFragmentById(R.id.content) as? ApkListFragment)
                ?.search(newText)
                ?.let { true }
                ?: true
    }

    companion object {
        init {
            // Runs when MainActivity's class is initialized, so the native library is loaded
            // before any instance is created.
            System.loadLibrary("apk-extractor-lib")
        }
    }

    /**
     * As an object, this single observer serves every MainActivity instance; it holds no activity
     * reference and reports through Utils.
     */
    private object ResultObserver : Observer<Event<String>> {
        override fun onChanged(t: Event<String>) {
            showMessage(t)
        }


        private fun showMessage(targetData: Event<String>) {
            val responseValue = targetData.getContentIfNotHandled()
            if (responseValue != null) {
                Utils.showToast(responseValue)
            }
        }
    }
}
