// Walks the DOM once: links that open a new window open through the native bridge instead.
(function () {
    var links = document.querySelectorAll("a[target=_blank]");
    for (var i = 0; i < links.length; i++) {
        if (!links[i].dpsNewWindow) {
            links[i].dpsNewWindow = true;
            links[i].addEventListener("click", function (event) {
                event.preventDefault();
                dpsBridge.openInNewWindow(this.href);
            }, false);
        }
    }
})();
