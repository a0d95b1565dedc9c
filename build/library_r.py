"""Writes the R classes that library code and foreign imports read, from the app's R.java.

Arguments: the generated-sources folder, then entries PACKAGE=R.txt (that library's R keeps only
the names its R.txt lists) or PACKAGE (a copy of the whole table)."""
import os
import re
import sys

out_dir, entries = sys.argv[1], sys.argv[2:]
app_r = os.path.join(out_dir, 'com/calnotia/chargingshow/R.java')
text = re.sub(r'/\*.*?\*/', '', open(app_r).read(), flags=re.S)
table = {}  # type -> [(name, declaration)]
kind = None
for m in re.finditer(r'public static final class (\w+) \{|public static final (int(?:\[\])?) (\w+)\s*=\s*([^;]*);', text):
    if m.group(1):
        kind = m.group(1)
        table.setdefault(kind, [])
    else:
        table[kind].append((m.group(3), f'public static final {m.group(2)} {m.group(3)} = {" ".join(m.group(4).split())};'))


def write(pkg, keep):
    lines = [f'package {pkg};', '', 'public final class R {']
    for kind, fields in table.items():
        body = [d for n, d in fields if keep is None or (kind, n) in keep]
        if pkg == 'androidx.core' and kind == 'styleable':
            body += [d.replace('ColorStateListItem_lStar', 'ColorStateListItem_android_lStar')
                     for n, d in fields if n == 'ColorStateListItem_lStar']
        if body:
            lines += [f'  public static final class {kind} {{'] + ['    ' + d for d in body] + ['  }']
    lines.append('}')
    path = os.path.join(out_dir, pkg.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


done = {'com.calnotia.chargingshow'}
for entry in entries:
    pkg, _, rtxt = entry.partition('=')
    if pkg in done:
        continue
    done.add(pkg)
    keep = None
    if rtxt:
        keep = set()
        for line in open(rtxt):
            parts = line.split()
            if len(parts) >= 3:
                keep.add((parts[1], parts[2]))
    write(pkg, keep)
