// window.open goes through the native bridge; relative urls are resolved against the page, and
// an empty url is ignored there.
(function () {
    window.open = function (url) {
        var link = document.createElement("a");
        if (url) {
            link.href = url;
        }
        dpsBridge.openInNewWindow(url ? link.href : "");
        return null;
    };
})();
