package com.privalio.taidou.personal;
class PersonalFragmentLoading {
    static android.app.Dialog make(android.content.Context c) {
        android.app.Dialog d = com.privalio.taidou.fragment.PersonalFragment.createLoadingDialog(c, "清理中....");
        d.show();
        return d;
    }
}
