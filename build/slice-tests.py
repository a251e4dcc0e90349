"""Links into the build folder the tests under src/test/java whose imports of the project's own classes are all in
the slice of sources, so that a test of a part not yet in the build waits for it. Prints the tests left out."""
import os, re, sys

base, out = sys.argv[1], sys.argv[2]
main, tests, sliced = os.path.join(base, 'src/main/java'), os.path.join(base, 'src/test/java'), os.path.join(out, 'slice-src')
own = set(os.listdir(main))

def present(name):
    parts = name.split('.')
    if parts[0] not in own or not any(os.path.exists(os.path.join(main, parts[0], parts[1]) + e) for e in ('', '.java', '.kt')):
        return True
    for i in range(len(parts), 1, -1):
        rel = os.path.join(*parts[:i])
        for root in (sliced, tests, os.path.join(out, 'generated-sources/r')):
            if os.path.exists(os.path.join(root, rel + '.java')) or os.path.exists(os.path.join(root, rel + '.kt')):
                return True
        if os.path.exists(os.path.join(out, 'classes', rel + '.class')):
            return True
    return False

dest = os.path.join(out, 'slice-test')
waiting = {l.strip()[6:] for l in open(os.path.join(base, 'build/sources.txt')) if l.startswith('!test:')}
for dirpath, _, files in os.walk(tests):
    for f in files:
        p = os.path.join(dirpath, f)
        text = open(p, encoding='utf-8').read()
        names = re.findall(r'^import\s+(?:static\s+)?([\w.]+?)(?:\.\*)?;', text, re.M)
        names += re.findall(r'(?<![\w.])((?:%s)\.(?:[a-z_]\w*\.)*[A-Z]\w*)' % '|'.join(own), re.sub(r'^import .*$', '', text, flags=re.M))
        pkg = re.search(r'^package\s+([\w.]+);', text, re.M)
        if pkg:
            names += [pkg.group(1) + '.' + n for n in set(re.findall(r'\b([A-Z]\w*)\b', text))
                      if any(os.path.exists(os.path.join(main, *pkg.group(1).split('.'), n + e)) for e in ('.java', '.kt'))]
        missing = [m for m in names if not present(m)] or (['a part named in build/sources.txt'] if os.path.relpath(p, tests) in waiting else [])
        if missing:
            print('test left out (its classes are not in build/sources.txt yet): %s needs %s' % (os.path.relpath(p, tests), missing[0]))
            continue
        d = os.path.join(dest, os.path.relpath(dirpath, tests))
        os.makedirs(d, exist_ok=True)
        os.symlink(p, os.path.join(d, f))
