package pd.detail.core.base.common.engine;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupWithNPS;

/**
 * Base of the page engines (no Fragment despite its name): holds the page's request groups, the
 * shared one from httpGroupUtil and the page-bound one made by setHttpGroupNPS.
 */
public class PdInfoFragment {
    protected final String TAG = getClass().getSimpleName();
    protected final HttpGroupUtil httpGroupUtil;
    private HttpGroupWithNPS httpGroupWithNPS;

    public PdInfoFragment(HttpGroupUtil httpGroupUtil) {
        this.httpGroupUtil = httpGroupUtil;
    }

    /**
     * Binds a request group to the page (name and parameter as tracked by the host).
     */
    public void setHttpGroupNPS(IMyActivity activity, Object options, String pageName, String pageParam, boolean getPreset) {
        httpGroupWithNPS = new HttpGroupWithNPS(activity, httpGroupUtil.getHttpGroupWithNPSGroup(activity, options),
                pageName, pageParam, getPreset);
    }

    public HttpGroupWithNPS getHttpGroupWithNps() {
        return httpGroupWithNPS;
    }

    public HttpGroup getHttpGroupWithNpsGroup(IMyActivity activity) {
        return httpGroupUtil.getHttpGroupWithNPSGroup(activity, null);
    }
}
