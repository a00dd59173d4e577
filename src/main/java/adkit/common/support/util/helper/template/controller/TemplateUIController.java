package adkit.common.support.util.helper.template.controller;

// The H5 template's calls into the app.
public class TemplateUIController {

    public interface AdListener {
        void onClose();

        void onClick(String typeName);

        void onPrivacy();

        void onPermission();
    }
}
