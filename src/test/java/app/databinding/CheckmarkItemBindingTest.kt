package app.databinding

import android.view.LayoutInflater
import com.normelio.prod.normelio_app_android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CheckmarkItemBindingTest {

    @Test
    fun bindsTheMarketRowsViewsFromTheLinkedLayoutAndClearsItsPendingRebind() {
        val context = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(context).inflate(R.layout.list_item_market, null, false)

        val binding = CheckmarkItemBinding(null, root)

        assertEquals(R.id.textview, binding.textView.id)
        assertEquals(R.id.checkmark, binding.imageView.id)
        assertEquals(eu.normelio.module.journeycamera.R.id.divider, binding.divider.id)
        assertTrue(binding.hasPendingBindings())
        binding.executeBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
