#!/usr/bin/env python3
"""Stand-in for the commentary download site that BookDatamy.DB_DOWNLOAD_PATH names.

Serves /dbfiles/<name>.dbt for the six commentaries of BookDatamy.dbname, each a real SQLite file
built here from the sample rows below, and 404 for any other path. The table is named like the
database, except strongs, whose rows DatabaseDownload reads from table kjv; its columns are book,
chapter and content, with book numbers as in the main text's books table.

    python3 stubs/download_server.py CERT KEY [port]      (port 443 by default, as the app's URLs)

It speaks HTTPS with the certificate CERT and its key KEY, PEM files made for downloads.example;
the client must trust CERT. stubs/hosts, given to the JVM with -Djdk.net.hosts.file, points
downloads.example at 127.0.0.1.
"""
import http.server
import sqlite3
import ssl
import sys

COMMENTARIES = {"mhc": "Matthew Henry Commentary", "wen": "Wesley's Explanatory Notes",
                "acc": "Adam Clarke commentary", "strongs": "Strong's Concordance",
                "jfb": "Jamieson, Fausset, Brown", "gsb": "Geneva Study Bible"}
PAGES = [(1, 1, "Genesis 1"), (1, 2, "Genesis 2"), (9, 1, "1 Samuel 1"), (66, 22, "Revelation 22")]


def build(name):
    table = "kjv" if name == "strongs" else name
    db = sqlite3.connect(":memory:")
    db.execute("CREATE TABLE %s (book INTEGER, chapter INTEGER, content TEXT)" % table)
    for book, chapter, page in PAGES:
        db.execute("INSERT INTO %s VALUES (?, ?, ?)" % table,
                   (book, chapter, "<b>Sample</b> note of the %s on %s." % (COMMENTARIES[name], page)))
    db.commit()
    return db.serialize()


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        name = self.path[len("/dbfiles/"):-len(".dbt")]
        if self.path != "/dbfiles/%s.dbt" % name or name not in COMMENTARIES:
            self.send_error(404)
            return
        body = build(name)
        self.send_response(200)
        self.send_header("Content-Type", "application/octet-stream")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[3]) if len(sys.argv) > 3 else 443
    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler)
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(sys.argv[1], sys.argv[2])
    server.socket = tls.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
