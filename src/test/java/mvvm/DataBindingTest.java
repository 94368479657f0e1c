package mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mvvm.poc.main.PocTitleBinding;
import mvvm.poc.setting.PocSetAlertActivityBinding;
import mvvm.poc.setting.PocSetAlertActivityBindingImpl;
import mvvm.poc.setting.PushType;
import unnamed.PushAlertViewModel;

/** The data-binding chain: merged mapper, app mapper, layout tags, BR ids and click callbacks. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void boundLayoutReachesItsViewModelThroughTheClickCallback() {
        PocSetAlertActivityBinding binding = PocSetAlertActivityBinding.inflate(LayoutInflater.from(context));
        assertTrue(binding instanceof PocSetAlertActivityBindingImpl);
        PushAlertViewModel viewModel = new PushAlertViewModel();
        assertTrue(binding.setVariable(kvp.jjy.ObviVik.BR.viewModel, viewModel));
        assertFalse(binding.setVariable(kvp.jjy.ObviVik.BR.vm, viewModel));
        binding.setMyDataMem(true);
        binding.executePendingBindings();

        binding.marketingSwitch.setChecked(true);
        binding.marketingClickView.performClick();

        PushAlertViewModel.SwitchChange change = viewModel.getStateLiveData().getValue();
        assertEquals(PushType.MARKETING, change.getType());
        assertFalse(change.getChecked());
    }

    @Test
    public void aRootWithAnotherLayoutsTagIsRefused() {
        FrameLayout view = new FrameLayout(context);
        view.setTag("layout/poc_title_1");
        assertThrows(IllegalArgumentException.class, () -> PocTitleBinding.bind(view));
    }
}
