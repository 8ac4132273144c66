# Stand-in for the school's PHP server: get_assign_mark_by_assignID answers the rows of the posted
# assignID, in the data file's order. Usage: python3 stubs/server.py [data file] [port]
import csv, json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

args = sys.argv[1:] + [os.path.join(os.path.dirname(__file__), "marks.csv"), 8080][len(sys.argv) - 1:]


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/prisma/index.php/Data/get_assign_mark_by_assignID":
            return self.send_error(404)
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        with open(args[0]) as f:
            rows = [{k: r[k] for k in ("studentID", "name", "roll", "mark")}
                    for r in csv.DictReader(f) if [r["assignID"]] == form.get("assignID")]
        body = json.dumps(rows).encode()
        self.send_response(200)
        self.send_header("Content-Length", len(body))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST


HTTPServer(("localhost", int(args[1])), Handler).serve_forever()
