package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class ServiceSelectDialog extends Dialog implements View.OnClickListener {
    public ViewClickCallback listener;

    public ServiceSelectDialog(Context context, ViewClickCallback viewClickCallback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.saveservice_service_select);

        View llselect = findViewById(R.id.ll_select);
        llselect.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;

        findViewById(R.id.btn_saveservice).setOnClickListener(this);
        findViewById(R.id.btn_premium).setOnClickListener(this);
        findViewById(R.id.btn_left).setVisibility(View.GONE);
        listener = viewClickCallback;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        listener.onViewClicked(view);
        dismiss();
    }
}
