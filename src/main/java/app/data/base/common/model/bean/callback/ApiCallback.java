package app.data.base.common.model.bean.callback;

// Marks a data bean handed to a binder
public interface ApiCallback {
}
