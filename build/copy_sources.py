"""Copies the sources that build: every .kt and .java file under SRC less the paths that
excluded.txt lists (a line ending in / stands for a whole folder)."""
import os
import shutil
import sys

src, dst, listing = sys.argv[1:]
out = [l.strip() for l in open(listing) if l.strip() and not l.startswith('#')]
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if any(rel == o or (o.endswith('/') and rel.startswith(o)) for o in out):
            continue
        os.makedirs(os.path.dirname(os.path.join(dst, rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, f), os.path.join(dst, rel))
